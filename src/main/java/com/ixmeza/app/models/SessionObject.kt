/*
 * Wraps one non-null session string in a data class with value equality.
 */
package com.ixmeza.app.models

data class SessionObject (
    val session: String
)
