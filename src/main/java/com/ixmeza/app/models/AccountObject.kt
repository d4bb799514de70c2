/*
 * Holds one customer account as plain values: cart, wishlist and account_custom_field may be null,
 * while every other field is a non-null String, including ids and date_added.
 */
package com.ixmeza.app.models

import java.util.ArrayList
import java.util.HashMap

data class AccountObject(
    val customer_id: String,
    val customer_group_id: String,
    val store_id: String,
    val firstname: String,
    val lastname: String,
    val email: String,
    val telephone: String,
    val fax: String,
    val cart: HashMap<String, String>?,
    val wishlist: ArrayList<String>?,
    val newsletter: String,
    val address_id: String,
    val date_added: String,
    val account_custom_field: HashMap<String, String>?
)
