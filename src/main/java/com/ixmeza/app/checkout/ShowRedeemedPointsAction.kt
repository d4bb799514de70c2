/*
 * Updates the rewards label after an order overview arrives and rebinds its tap handler to that
 * overview.
 */
package com.ixmeza.app.checkout

import com.ixmeza.app.models.OrderOverviewObject

class ShowRedeemedPointsAction (val activity: CheckoutActivity, val orderOverview: OrderOverviewObject) : () -> Unit {
    override fun invoke() {
        // With zero points redeemed, the label keeps its current text.
        if (activity.redeemedPoints > 0)
            activity.binding.txtUseRewardsPoints.setText("Reward Points: ${activity.redeemedPoints}")

        // The old listener is removed first, so the new one holds the latest overview's point
        // total.
        activity.binding.txtUseRewardsPoints.setOnClickListener(null)
        activity.binding.txtUseRewardsPoints.setOnClickListener(RedeemPointsClickListener(orderOverview, activity))
    }
}
