/*
 * Both error and data must be passed explicitly; data is one nullable ShippingAddressObject, not a
 * list.
 */
package com.ixmeza.app.models

import java.util.ArrayList

data class GetAddressesResponse (
    val success: Int,
    val error: ArrayList<String>?,
    val data: ShippingAddressObject?
)
