/*
 * Holds one product's fields immutably; image, description and the list fields may be null, and
 * installment defaults to null so it can be omitted.
 */
package com.ixmeza.app.models

data class ProductObject(
    val product_id: Int,
    val name: String,
    val sku: String,
    val model: String,
    val image: String?,
    val images: ArrayList<String>?,
    val price: Double,
    val description: String?,
    val quantity: Int,
    val special: Double,
    val options: ArrayList<OptionObject>?,
    val bundles: ArrayList<BundleObject>?,
    val highlights: ArrayList<String>?,
    val installment: String? = null
)
