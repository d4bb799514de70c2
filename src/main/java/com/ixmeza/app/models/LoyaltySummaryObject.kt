/*
 * One loyalty summary entry: order id, points and date, all kept as strings.
 */
package com.ixmeza.app.models

data class LoyaltySummaryObject (
    val order_id : String,
    val points : String,
    val date_added : String
)
