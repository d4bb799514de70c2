/*
 * Holds a recently-viewed reply, where both the error list and the data list default to null.
 */
package com.ixmeza.app.models

data class GetRecentlyViewedResponse(
    val success:Int,
    val error:ArrayList<String>? = null,
    val data: ArrayList<RecentlyViewedObject>? = null
)
