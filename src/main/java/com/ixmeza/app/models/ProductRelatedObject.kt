/*
 * Holds a related product's fields; unlike ProductObject, every field here is non-null.
 */
package com.ixmeza.app.models

data class ProductRelatedObject(
    val product_id: Int,
    val name: String,
    val thumb: String,
    val price: Double,
    val special: Double,
    val quantity: Int,
    val description: String
)
