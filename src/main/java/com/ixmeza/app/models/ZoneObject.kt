/*
 * Describes one zone, linked to a country by its id, with every field kept as a string.
 */
package com.ixmeza.app.models

data class ZoneObject (
    val zone_id: String,
    val country_id: String,
    val name: String,
    val code: String,
    val shipping_zone: String,
    val status: String
)
