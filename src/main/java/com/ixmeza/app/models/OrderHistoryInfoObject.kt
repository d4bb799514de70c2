/*
 * Holds one dated status entry, with a comment, from an order's history.
 */
package com.ixmeza.app.models

data class OrderHistoryInfoObject (
    val date_added:String,
    val status:String,
    val comment: String
)
