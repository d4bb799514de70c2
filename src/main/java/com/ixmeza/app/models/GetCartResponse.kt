/*
 * Wraps a status, optional errors and a nullable cart; a constructor call with list data yields a
 * null cart.
 */
package com.ixmeza.app.models

data class GetCartResponse(val success: Int, val error: ArrayList<String>? = null, val data : CartObject?) {
    constructor(success: Int, error: ArrayList<String>?, data :ArrayList<Any>) : this(success, error, null)
}
