/*
 * Holds an integer success value and a nullable list of error messages, defaulting to null.
 */
package com.ixmeza.app.models

import java.util.ArrayList

data class DeleteAddressResponse (
    val success: Int,
    val error: ArrayList<String>? = null,

    )
