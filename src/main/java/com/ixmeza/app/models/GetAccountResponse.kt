package com.ixmeza.app.models

import java.util.ArrayList

/**
 * data is null both when absent and when built through the list constructor.
 */
data class GetAccountResponse(
    val success: Int,
    val error: ArrayList<String>? = null,
    val data: AccountObject?
) {
    // Accepts a list in place of the account object; the list is ignored and data stays null.
    constructor(success: Int, error: ArrayList<String>?, data: ArrayList<String>) :
            this(success, error, null as AccountObject?)
}
