/*
 * Holds a total-rewards reply: a success code, an optional error list and a nullable
 * TotalRewardsObject.
 */
package com.ixmeza.app.models

data class GetTotalRewardsResponse (
    val success:Int,
    val error:ArrayList<String>? = null,
    val data: TotalRewardsObject?

    )
