/*
 * Pairs an optional address id with an optional list of AddressObject entries, and either may be
 * null.
 */
package com.ixmeza.app.models

import java.util.ArrayList

data class ShippingAddressObject(
    val address_id: String?,
    val addresses: ArrayList<AddressObject>?
)
