/*
 * Only success is required; the error list and the BannerObject list both default to null.
 */
package com.ixmeza.app.models

import java.util.ArrayList

data class GetBannerResponse(
    val success: Int,
    val error: ArrayList<String>? = null,
    val data: ArrayList<BannerObject>? = null
)
