/*
 * Describes a country by numeric id, name and two code strings, with its list of ZoneObject
 * entries.
 */
package com.ixmeza.app.models

import java.util.ArrayList

data class CountryZoneObject (
    val  country_id: Int,
    val name: String,
    val  iso_code_2: String,
    val iso_code_3: String,
    val zone: ArrayList<ZoneObject>
)
