/*
 * Wraps a success code, optional errors and nullable loyalty summary data, which has no default.
 */
package com.ixmeza.app.models

data class LoyaltySummaryResponse (
    val success : Int,
    val error : ArrayList<String>? = null,
    val data : LoyaltySummaryDataObject?
)
