/*
 * Holds a response status, optional error messages and a nullable order history list.
 */
package com.ixmeza.app.models

data class GetOrderHistoryResponse(val success: Int, val error: ArrayList<String>? = null, val data: ArrayList<OrderHistoryObject>?)
