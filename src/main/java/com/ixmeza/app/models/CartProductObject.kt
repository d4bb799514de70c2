/*
 * Immutable cart line item that keeps display strings beside raw Double prices.
 */
package com.ixmeza.app.models

/**
 * quantity is held as a String, not a number; option is the only nullable field, so callers must
 * handle a missing option list.
 */
data class CartProductObject(val key: String,
                        val thumb: String,
                        val name: String,
                        val points: Int,
                        val product_id: String,
                        val model: String,
                        val option: ArrayList<CartOptionObject>?,
                        val quantity: String,
                        val stock: Boolean,
                        val price_raw: Double,
                        val total_raw: Double)
