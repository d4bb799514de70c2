/*
 * Describes the added product, holding its id, name and quantity all as strings.
 */
package com.ixmeza.app.models

data class AddCartProductObject (
    val product_id: String,
    val name: String,
    val quantity: String
)
