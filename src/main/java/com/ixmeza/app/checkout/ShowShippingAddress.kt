package com.ixmeza.app.checkout

/**
 * Writes the given address text into the shipping address field.
 */
fun CheckoutActivity.showShippingAddress(displayAddress: String) {
    val btnAddressSelect = binding.txtShippingAddress
    btnAddressSelect.setText(displayAddress)
}
