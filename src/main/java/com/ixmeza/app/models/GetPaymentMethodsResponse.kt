/*
 * Holds a payment-methods reply: a success code, an optional error list and a nullable
 * PaymentMethodsObject.
 */
package com.ixmeza.app.models

data class GetPaymentMethodsResponse (
    val success:Int,
    val error:ArrayList<String>? = null,
    val data: PaymentMethodsObject?
    )
