/*
 * Pairs a success integer with a nullable error list that is null when omitted.
 */
package com.ixmeza.app.models

import java.util.ArrayList

data class SetPaymentMethodResponse(
    val success: Int,
    val error: ArrayList<String>? = null
)
