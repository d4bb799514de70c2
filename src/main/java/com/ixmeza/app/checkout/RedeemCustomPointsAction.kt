/*
 * Handles the redeem button of the loyalty dialog by reading the typed points, checking the
 * 100-point minimum and asking the checkout activity to redeem them.
 */
package com.ixmeza.app.checkout

import android.widget.EditText
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.ixmeza.app.R
import com.ixmeza.app.utils.MyRequestBuilder

class RedeemCustomPointsAction(val activity: CheckoutActivity) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        val editText = dialog.getCustomView().findViewById<EditText>(R.id.customPoints)
        // A blank field does nothing. Text that is not a number fails the parse on the next line
        // and also returns.
        if (editText?.text.toString() != "") {
            // A number too long for an Int does nothing, like empty input.
            val pointsToRedeem = editText?.text.toString().toIntOrNull() ?: return

            // For example, 99 shows the minimum-points error and 100 goes on to the request.
            if (pointsToRedeem < 100) {
                activity.app.displayError(activity.ctx!!, activity.ctx!!.getString(R.string.error_minimum_points))
            } else {
                // This is stored on the activity before the request, so the amount is set when the
                // redeem call runs.
                activity.pointsToRedeem = pointsToRedeem

                // Create the request body with the new points value
                val requestBody = MyRequestBuilder().redeemRewardBody("custom", pointsToRedeem)

                activity.doRedeemReward(activity.app.getSessionId(activity.ctx!!), requestBody)
            }
        }
    }
}
