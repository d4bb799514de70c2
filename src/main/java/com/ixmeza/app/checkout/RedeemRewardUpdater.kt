/*
 * Refreshes the rewards label from the activity's current redeemedPoints value.
 */
package com.ixmeza.app.checkout

class RedeemRewardUpdater(
  private val activity: CheckoutActivity
) {

  operator fun invoke() {
    activity.binding.txtUseRewardsPoints.text = "Reward Points: ${activity.redeemedPoints}"
  }
}
