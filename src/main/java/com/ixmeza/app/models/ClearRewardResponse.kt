/*
 * Pairs an integer success value with an optional error-string list, null unless given.
 */
package com.ixmeza.app.models

import java.util.ArrayList

data class ClearRewardResponse (
    val success: Int,
    val error: ArrayList<String>? = null,

)
