/*
 * Carries a success code plus an error list that is null unless supplied.
 */
package com.ixmeza.app.models

data class RegisterResponse(
    val success: Int,
    val error: ArrayList<String>? = null
)
