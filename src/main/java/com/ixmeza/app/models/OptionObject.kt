/*
 * Describes one product option with ids, name, type, value, a required string and its possible
 * values.
 */
package com.ixmeza.app.models

data class OptionObject(
    val product_option_id : Int,
    val option_value: ArrayList<OptionValueObject>?,
    val option_id : Int,
    val name : String,
    val type : String,
    val value : String,
    val required : String
)
