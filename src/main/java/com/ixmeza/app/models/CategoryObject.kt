/*
 * Serializable category entry, also used as the element type of
 * CategoryDetailsObject.sub_categories, where serialization requires it.
 */
package com.ixmeza.app.models

import java.io.Serializable

data class CategoryObject(val category_id: Int,
                          val parent_id: Int,
                          val name: String,
                          val image: String,
                          val original_image: String,
                          val top: String): Serializable
