/*
 * Pairs a success code with an optional error list and a nullable related-product list.
 */
package com.ixmeza.app.models

data class ProductRelatedResponse(
    val success: Int,
    val error: ArrayList<String>? = null,
    val data: ArrayList<ProductRelatedObject>?
)
