/*
 * Carries a success integer plus an optional list of error strings, which defaults to null.
 */
package com.ixmeza.app.models

import java.util.ArrayList

data class SetPaymentAddressResponse(
    val success: Int,
    val error: ArrayList<String>? = null
)
