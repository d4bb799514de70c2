package com.ixmeza.app.models

/**
 * One chosen option of a cart line; nothing reads its fields yet.
 */
data class CartOptionObject(
    val product_option_id: String?,
    val product_option_value_id: String?,
    val name: String?,
    val value: String?
)
