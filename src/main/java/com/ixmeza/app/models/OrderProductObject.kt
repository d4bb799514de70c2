/*
 * Holds one order product line, keeping price and total both as strings and as raw doubles;
 * options and image may be null.
 */
package com.ixmeza.app.models

import java.util.ArrayList

data class OrderProductObject(
    val product_id: String,
    val order_product_id: String,
    val name: String,
    val model: String,
    val option: ArrayList<OptionObject>?,
    val quantity: String,
    val price: String,
    val total: String,
    val price_raw: Double,
    val total_raw: Double,
    val image: String?
)
