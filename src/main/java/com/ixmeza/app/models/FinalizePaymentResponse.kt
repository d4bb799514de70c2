/*
 * Reports an integer success value, with error strings that are null when omitted.
 */
package com.ixmeza.app.models

import java.util.ArrayList

data class FinalizePaymentResponse (
    val success: Int,
    val error: ArrayList<String>? = null,

    )
