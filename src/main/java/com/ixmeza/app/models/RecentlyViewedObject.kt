/*
 * Holds a recently viewed item, with id, price and special stored as strings.
 */
package com.ixmeza.app.models

data class RecentlyViewedObject(
    val product_id: String,
    val thumb: String,
    val name: String,
    val description: String,
    val price: String,
    val special: String,
    val quantity: Int,
)
