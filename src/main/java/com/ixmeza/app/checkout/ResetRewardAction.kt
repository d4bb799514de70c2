/*
 * Dialog reset button handler: asks the checkout activity to clear the applied reward for the
 * current session.
 */
package com.ixmeza.app.checkout

import com.afollestad.materialdialogs.MaterialDialog

class ResetRewardAction(val activity: CheckoutActivity) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        activity.doClearReward(activity.app.getSessionId(activity.ctx!!))
    }
}
