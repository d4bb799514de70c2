/*
 * Holds one custom field as a numeric id plus name, value and location strings.
 */
package com.ixmeza.app.models

data class CustomFieldObject (
    val  custom_field_id: Int,
    val  name: String,
    val  value: String,
    val location: String
)
