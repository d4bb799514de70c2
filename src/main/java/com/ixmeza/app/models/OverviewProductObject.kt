/*
 * Holds one keyed product entry; unlike the order product line, its image is required and there
 * are no raw numeric amounts.
 */
package com.ixmeza.app.models

import java.util.ArrayList

data class OverviewProductObject(
    val key: String,
    val product_id: String,
    val name: String,
    val model: String,
    val option: ArrayList<OptionObject>?,
    val image: String,
    val quantity: String,
    val price: String,
    val total: String
)
