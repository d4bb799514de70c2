/*
 * Holds an integer status for an account update, plus an error list that defaults to null.
 */
package com.ixmeza.app.models

data class UpdateAccountResponse (
    val success: Int,
    val error: ArrayList<String>? = null
)
