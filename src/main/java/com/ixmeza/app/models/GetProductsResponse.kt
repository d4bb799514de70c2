/*
 * Holds a product-list reply: a success code, an optional error list and a nullable list of
 * ProductObject.
 */
package com.ixmeza.app.models

data class GetProductsResponse (
    val success:Int,
    val error:ArrayList<String>? = null,
    val data:ArrayList<ProductObject>?
    )
