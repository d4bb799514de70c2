/*
 * Redeems every available point when the dialog's use-all section is tapped. It then closes the
 * dialog.
 */
package com.ixmeza.app.checkout

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.ixmeza.app.utils.MyRequestBuilder

class UseAllPointsClickListener(
        val activity: CheckoutActivity,
        val totalPoints: Int,
        val dialog: MaterialDialog): View.OnClickListener {
    override fun onClick(v: View?) {
        // The full balance is stored locally, while the request itself only asks for "all" with 0
        // as its amount.
        activity.pointsToRedeem = totalPoints

        // Create the request body to redeem all available points
        val requestBody = MyRequestBuilder().redeemRewardBody("all", 0)

        activity.doRedeemReward(activity.app.getSessionId(activity.ctx!!), requestBody)
        // The dialog is dismissed right after the request starts, without waiting for its result.
        dialog.dismiss()
    }
}
