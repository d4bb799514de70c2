/*
 * Holds a success integer; its error list is nullable and defaults to null.
 */
package com.ixmeza.app.models

import java.util.ArrayList

data class SetShippingMethodResponse (
    val success: Int,
    val error: ArrayList<String>? = null
)
