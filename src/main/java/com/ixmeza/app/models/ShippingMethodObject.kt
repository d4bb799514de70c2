/*
 * Groups an optional title with an optional map from string keys to ShippingQuoteObject values.
 */
package com.ixmeza.app.models

import java.util.HashMap

data class ShippingMethodObject(
    val title: String?,
    val quote: HashMap<String, ShippingQuoteObject>?
)
