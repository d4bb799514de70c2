package com.ixmeza.app.models

/**
 * Holds a response status, optional error messages and a nullable category details object.
 */
data class GetCategoryDetailsResponse(val success: Int, val error: ArrayList<String>? = null, val data: CategoryDetailsObject?)
