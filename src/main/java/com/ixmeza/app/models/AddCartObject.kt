/*
 * Holds the cart result after an add: an optional product, totals as strings and an integer
 * product count.
 */
package com.ixmeza.app.models

data class AddCartObject (
    val product: AddCartProductObject?,
    val total: String,
    val total_product_count: Int,
    val total_price: String
)
