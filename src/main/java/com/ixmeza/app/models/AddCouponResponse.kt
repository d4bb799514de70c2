/*
 * Wraps a coupon reply with an integer success flag and an optional error list defaulting to null.
 */
package com.ixmeza.app.models

import java.util.ArrayList

data class AddCouponResponse (
    val success: Int,
    val error: ArrayList<String>? = null
)
