/*
 * Groups loyalty summary entries with a points string; both may be null.
 */
package com.ixmeza.app.models

data class LoyaltySummaryDataObject(
    val summary: ArrayList<LoyaltySummaryObject>?,
    val points : String?
)
