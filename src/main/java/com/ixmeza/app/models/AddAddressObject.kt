/*
 * Carries a single address_id, which may be null.
 */
package com.ixmeza.app.models

data class AddAddressObject(
    val address_id: Int?
)
