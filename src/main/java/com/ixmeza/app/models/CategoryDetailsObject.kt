/*
 * Serializable category detail that carries a non-null list of CategoryObject sub-categories.
 */
package com.ixmeza.app.models

import java.io.Serializable

/**
 * Java serialization also needs every field to be serializable, which CategoryObject and ArrayList
 * both satisfy.
 */
data class CategoryDetailsObject(val id: Int,
                                 val name: String,
                                 val description: String,
                                 val image: String,
                                 val original_image: String,
                                 val sub_categories: ArrayList<CategoryObject>): Serializable
