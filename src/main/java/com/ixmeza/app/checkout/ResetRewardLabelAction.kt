/*
 * Restores the rewards label to its default use-reward-points text after a reward is removed.
 */
package com.ixmeza.app.checkout

import com.ixmeza.app.R

class ResetRewardLabelAction(val activity: CheckoutActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.txtUseRewardsPoints.setText(activity.ctx!!.getString(R.string.use_reward_points))
    }
}
