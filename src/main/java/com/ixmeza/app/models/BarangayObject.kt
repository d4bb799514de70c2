/*
 * Immutable value pairing a barangay identifier with its name, both as strings.
 */
package com.ixmeza.app.models

data class BarangayObject(val barangay_id: String,
                          val barangay_name: String)
