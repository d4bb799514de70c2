/*
 * Holds one quote's fields as strings, so cost is text rather than a number; only insurance and
 * handling may be null.
 */
package com.ixmeza.app.models

data class ShippingQuoteObject(
    val code: String,
    val title: String,
    val cost: String,
    val text: String,
    val insurance: String?,
    val handling: String?
)
