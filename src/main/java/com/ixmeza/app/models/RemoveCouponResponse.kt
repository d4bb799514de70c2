/*
 * Holds a success code and an optional error list defaulting to null.
 */
package com.ixmeza.app.models

data class RemoveCouponResponse(
    val success: Int,
    val error: ArrayList<String>? = null
)
