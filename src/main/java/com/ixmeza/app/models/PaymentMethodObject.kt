/*
 * Describes one payment method; the icon, other details and installment map default to null, so
 * callers may omit them.
 */
package com.ixmeza.app.models

import java.util.HashMap

data class PaymentMethodObject(
    val code: String,
    val title: String,
    val terms: String,
    val sort_order: String,
    val payment_icon: String? = null,
    val other_details: String? = null,
    val installment_details: HashMap<String, String>? = null
)
