/*
 * Wraps an add-to-cart reply: integer success flag, optional error messages, optional cart data,
 * nulls by default.
 */
package com.ixmeza.app.models

import java.util.ArrayList

data class AddCartResponse (
    val success: Int,
    val error: ArrayList<String>? = null,
    val data: AddCartObject? = null
)
