/*
 * Opens the loyalty rewards dialog when the reward points label is tapped, unless the order has
 * fewer than 100 points. The dialog shows the current balance and can prefill the last redeemed
 * amount. Its redeem button goes to RedeemCustomPointsAction, its reset button to
 * ResetRewardAction, and its use-all section to UseAllPointsClickListener.
 */
package com.ixmeza.app.checkout

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.ixmeza.app.R
import com.ixmeza.app.models.OrderOverviewObject

class RedeemPointsClickListener(val orderOverview: OrderOverviewObject, val activity: CheckoutActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A missing total counts as 0, so it takes the minimum-points error branch below.
        val totalPoints = orderOverview.total_points ?: 0

        if (totalPoints < 100) {
            activity.app.displayError(activity.ctx!!, activity.ctx!!.getString(R.string.error_minimum_points))
        } else {
            val materialDialog = MaterialDialog(activity.ctx!!)
                    .title(R.string.loyalty_rewards)
                    .customView(R.layout.module_loyalty, scrollable = true)
                    .positiveButton(R.string.btn_redeem, click = RedeemCustomPointsAction(activity))
                    .negativeButton(R.string.btn_reset, click = ResetRewardAction(activity)).also { it.show() }

            // The dialog is already shown here, so its custom view exists and its fields can be
            // filled.
            val customView = materialDialog.getCustomView()
            customView.findViewById<TextView>(R.id.currentPointsValue)?.text = totalPoints.toString()

            // The field is prefilled only with a positive earlier redemption and is otherwise left
            // empty.
            if (activity.redeemedPoints > 0) {
                customView.findViewById<EditText>(R.id.customPoints)?.setText(activity.redeemedPoints.toString())
            }

            // Set click listener for use all points
            customView.findViewById<RelativeLayout>(R.id.useAllPointsSection)?.setOnClickListener(UseAllPointsClickListener(activity, totalPoints, materialDialog))
        }
    }
}
