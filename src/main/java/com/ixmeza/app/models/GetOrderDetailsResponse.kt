/*
 * Holds a response status, optional errors and a nullable string payload that Gson reads and
 * writes through RawAdapter.
 */
package com.ixmeza.app.models

import com.google.gson.annotations.JsonAdapter
import com.ixmeza.app.utils.RawAdapter

data class GetOrderDetailsResponse(val success: Int, val error: ArrayList<String>? = null,
                                   @JsonAdapter(RawAdapter::class) val data: String? = null)
