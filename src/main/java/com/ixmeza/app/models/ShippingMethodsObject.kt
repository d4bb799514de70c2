/*
 * Maps string keys to ShippingMethodObject values, each of which maps its own keys to
 * ShippingQuoteObject quotes.
 */
package com.ixmeza.app.models

import java.util.HashMap

data class ShippingMethodsObject (
    val shipping_methods: HashMap<String, ShippingMethodObject>?
)
