package com.ixmeza.app.models

/**
 * Holds a response status, optional error messages and a nullable manufacturer list.
 */
data class GetCategoryBrandsResponse(val success: Int, val error: ArrayList<String>? = null, val data: ArrayList<ManufacturerObject>?)
