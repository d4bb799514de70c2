package com.ixmeza.app.models

/**
 * Holds a response status, optional error messages and a nullable city list.
 */
data class GetCitiesResponse(val success: Int, val error: ArrayList<String>? = null, val data: ArrayList<CityObject>?)
