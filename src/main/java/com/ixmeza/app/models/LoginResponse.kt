/*
 * Holds a login reply: a success code, optional error messages, and data read through RawAdapter
 * into a string.
 */
package com.ixmeza.app.models

import com.google.gson.annotations.JsonAdapter
import com.ixmeza.app.utils.RawAdapter

data class LoginResponse(
    val success: Int,
    val error: ArrayList<String>? = null,
    @JsonAdapter(RawAdapter::class)
    val data: String? = null
)
