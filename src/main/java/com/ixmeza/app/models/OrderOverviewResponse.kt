/*
 * Pairs an integer success value with optional error strings and optional order data.
 */
package com.ixmeza.app.models

data class OrderOverviewResponse(
    val success: Int,
    val error: ArrayList<String>? = null,
    val data: OrderOverviewObject?
)
