/*
 * Has the same two-field shape: a success integer and error strings that stay null unless given.
 */
package com.ixmeza.app.models

import java.util.ArrayList

data class SetShippingAddressResponse (
    val success: Int,
    val error: ArrayList<String>? = null
)
