/*
 * Holds a shipping-address reply whose nullable data field Gson reads as a String through
 * RawAdapter.
 */
package com.ixmeza.app.models

import com.google.gson.annotations.JsonAdapter
import com.ixmeza.app.utils.RawAdapter

data class GetShippingAddressResponse(
    val success:Int,
    val error:ArrayList<String>? = null,
    @JsonAdapter(RawAdapter::class)
    val data:String? = null
)
