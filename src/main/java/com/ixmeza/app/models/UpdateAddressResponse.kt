/*
 * Holds an integer status for an address update, plus an error list that defaults to null.
 */
package com.ixmeza.app.models

data class UpdateAddressResponse (
    val success: Int,
    val error: ArrayList<String>? = null
)
