package com.ixmeza.app.models

import java.util.ArrayList

/**
 * Callers must null-check data; the list-form constructor always leaves it null.
 */
data class SessionResponse (
    val success: Int,
    val error: ArrayList<String>? = null,
    val data: SessionObject?
) {
    // A list-shaped data payload carries no session, so it is dropped.
    constructor(success: Int, error: ArrayList<String>?, data: ArrayList<String>) :
        this(success, error, null as SessionObject?)
}
