/*
 * Pairs a success code with an error list that defaults to null and nullable AddAddressObject
 * data.
 */
package com.ixmeza.app.models

import java.util.ArrayList

data class AddAddressResponse(
    val success: Int,
    val error: ArrayList<String>? = null,
    val data: AddAddressObject?
)
