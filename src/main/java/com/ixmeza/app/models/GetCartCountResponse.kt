/*
 * Holds a response status, optional error messages and a map from string keys to integer counts.
 */
package com.ixmeza.app.models

data class GetCartCountResponse(val success: Int, val error: ArrayList<String>? = null, val data: HashMap<String, Int>)
