/*
 * Describes a manufacturer by id and name, linked to a category id.
 */
package com.ixmeza.app.models

data class ManufacturerObject(val manufacturer_id : String, val name : String, val category_id : String)
