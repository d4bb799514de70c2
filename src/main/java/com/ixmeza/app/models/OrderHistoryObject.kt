/*
 * Summarizes one order by its status, date, product count, totals and timestamp.
 */
package com.ixmeza.app.models

data class OrderHistoryObject(
    val order_id: String,
    val name: String,
    val status: String,
    val date_added: String,
    val products: Int,
    val total: String,
    val total_raw: String,
    val timestamp: Int
)
