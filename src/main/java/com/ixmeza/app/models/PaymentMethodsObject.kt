/*
 * Wraps a nullable map of payment methods, so readers must handle an absent map.
 */
package com.ixmeza.app.models

import java.util.HashMap

data class PaymentMethodsObject(
    val payment_methods: HashMap<String, PaymentMethodObject>?
)
