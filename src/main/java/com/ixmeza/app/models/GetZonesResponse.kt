/*
 * Holds a zones reply: a success code, an optional error list and a nullable CountryZoneObject.
 */
package com.ixmeza.app.models

data class GetZonesResponse(
    val success:Int,
    val error:ArrayList<String>? = null,
    val data: CountryZoneObject?

)
