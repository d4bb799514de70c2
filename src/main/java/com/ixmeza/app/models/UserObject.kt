/*
 * Holds a customer's identifiers, contact details, login flag and session id, all as mutable
 * properties.
 */
package com.ixmeza.app.models

import java.io.Serializable

/**
 * Serializable lets instances go through Java serialization; every property here is a String or
 * Boolean, which both serialize.
 */
data class UserObject (

    var customer_id: String,
    var customer_group_id: String,

    /* Customer information */
    var firstname: String,
    var lastname: String,
    var email: String,
    var telephone: String,
    var fax: String,
    var newsletter: String,

    var address_id: String,

    var is_logged_in: Boolean,
    var gender:String,
    var birthday:String,
    var tin:String,
    var session_id: String

) : Serializable {

}
