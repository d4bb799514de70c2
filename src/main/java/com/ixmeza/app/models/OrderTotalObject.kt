/*
 * Holds one coded, titled total entry of an order, with a string value.
 */
package com.ixmeza.app.models

data class OrderTotalObject(
    val order_total_id: String,
    val order_id: String,
    val code: String,
    val title: String,
    val value: String
)
