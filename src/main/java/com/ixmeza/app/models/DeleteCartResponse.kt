/*
 * Same shape as the other delete result: integer success value, and error strings that default to
 * null.
 */
package com.ixmeza.app.models

import java.util.ArrayList

data class DeleteCartResponse (
    val success: Int,
    val error: ArrayList<String>? = null,

    )
