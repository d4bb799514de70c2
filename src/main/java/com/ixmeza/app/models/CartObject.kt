/*
 * Immutable cart snapshot that keeps display strings such as total beside the raw numeric
 * total_raw; totals and products may be null.
 */
package com.ixmeza.app.models

data class CartObject(val weight: String,
                      val totals: ArrayList<TotalObject>?,
                      val total: String,
                      val total_raw: Double,
                      val total_product_count: Int,
                      val products: ArrayList<CartProductObject>?)
