/*
 * Holds a response status, optional error messages and a nullable barangay list.
 */
package com.ixmeza.app.models

data class GetBarangaysResponse(val success: Int, val error: ArrayList<String>? = null, val data: ArrayList<BarangayObject>?)
