/*
 * Holds a city's identifier and display name, both stored as plain strings.
 */
package com.ixmeza.app.models

data class CityObject (
    val city_id: String,
    val city_name: String)
