/*
 * Holds a shop-features reply, where both the error list and the ShopFeatureObject list default to
 * null.
 */
package com.ixmeza.app.models

data class GetShopFeaturesResponse(
    val success:Int,
    val error:ArrayList<String>? = null,
    val data: ArrayList<ShopFeatureObject>? = null
)
