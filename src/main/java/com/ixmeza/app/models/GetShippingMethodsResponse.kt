/*
 * Holds a shipping-methods reply whose data String is non-null and read by Gson through
 * RawAdapter.
 */
package com.ixmeza.app.models

import com.google.gson.annotations.JsonAdapter
import com.ixmeza.app.utils.RawAdapter

data class GetShippingMethodsResponse (
    val success:Int,
    val error:ArrayList<String>? = null,
    @JsonAdapter(RawAdapter::class)
    val data: String

    )
