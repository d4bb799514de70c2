/*
 * Carries a success code and an error list that defaults to null.
 */
package com.ixmeza.app.models

data class RedeemRewardResponse(
    val success: Int,
    val error: ArrayList<String>? = null
)
