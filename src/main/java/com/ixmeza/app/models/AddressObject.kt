/*
 * Holds one address with name, company, street, postcode, barangay, city, zone and country fields,
 * and is Serializable for Java serialization.
 */
package com.ixmeza.app.models

import java.io.Serializable
import java.util.ArrayList

data class AddressObject (
    val address_id: String,
    val firstname: String,
    val lastname: String,
    val company: String,
    val address_1: String,
    val address_2: String,
    val postcode: String,
    val barangay: String,
    val city: String,
    val zone_id: String,
    val zone: String,
    val zone_code: String,
    val country_id: String,
    val country: String,
    val iso_code_2: String,
    val iso_code_3: String,
    val default: Boolean?,
    val custom_field: ArrayList<String>?
): Serializable
