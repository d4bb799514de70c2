/*
 * Holds a single-product reply: a success code, an optional error list and a nullable
 * ProductObject.
 */
package com.ixmeza.app.models

data class GetProductResponse(
    val success:Int,
    val error:ArrayList<String>? = null,
    val data: ProductObject?
)
