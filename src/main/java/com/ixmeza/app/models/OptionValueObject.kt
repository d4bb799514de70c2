/*
 * One selectable option value with price, price prefix, ids, name, quantity string and optional
 * image.
 */
package com.ixmeza.app.models

data class OptionValueObject(
    val image: String?,
    val price: Double,
    val price_prefix: String,
    val product_option_value_id: Int,
    val option_value_id: Int,
    val name: String,
    val quantity: String
)
