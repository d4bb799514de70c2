/*
 * Holds a required image and link string, with action and misc optional and null by default.
 */
package com.ixmeza.app.models

data class ShopFeatureObject(
    val image: String,
    val link: String,
    val action: String? = null,
    val misc: String? = null
)
