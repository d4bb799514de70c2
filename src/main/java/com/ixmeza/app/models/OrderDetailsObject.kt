/*
 * Holds one order's identifiers, payment and dates, plus lists of its products, totals and
 * histories.
 */
package com.ixmeza.app.models

import java.util.ArrayList

/**
 * Every field except order_id is nullable, including the three lists.
 */
data class OrderDetailsObject(
    val order_id: String,
    val invoice_no: String?,
    val invoice_prefix: String?,
    val payment_method: String?,
    val date_added: String?,
    val date_modified: String?,

    val products: ArrayList<OrderProductObject>?,
    val totals: ArrayList<OrderTotalObject>?,
    val histories: ArrayList<OrderHistoryInfoObject>?,
)
