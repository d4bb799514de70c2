/*
 * Holds one banner; every field is mutable, and action and misc default to null.
 */
package com.ixmeza.app.models

data class BannerObject(var title: String, var link: String, var image: String, var action: String? = null, var misc: String? = null)
