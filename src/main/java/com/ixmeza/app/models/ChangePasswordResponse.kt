/*
 * Password-change result with an integer success value and optional error strings that default to
 * null.
 */
package com.ixmeza.app.models

data class ChangePasswordResponse(val success: Int,
                                  val error: ArrayList<String>? = null)
