/*
 * Holds one titled total whose display text and numeric value may each be absent.
 */
package com.ixmeza.app.models

data class TotalObject (
    val title: String,
    val text: String?,
    val value: Double?
)
