/*
 * Immutable value holding a bundle's name and its product id, both as strings.
 */
package com.ixmeza.app.models

data class BundleObject(val bundle_name: String,
                        val bundle_product_id: String)
