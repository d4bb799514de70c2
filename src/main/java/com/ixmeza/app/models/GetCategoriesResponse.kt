package com.ixmeza.app.models

/**
 * Holds a response status, optional error messages and a nullable category list.
 */
data class GetCategoriesResponse(val success: Int, val error: ArrayList<String>? = null, val data: ArrayList<CategoryObject>?)
