/*
 * Holds a logout reply: a success code and optional error messages.
 */
package com.ixmeza.app.models

data class LogoutResponse(
    val success : Int,
    val error: ArrayList<String>? = null
)
