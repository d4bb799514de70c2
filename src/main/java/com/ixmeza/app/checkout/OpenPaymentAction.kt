/*
 * Opens the payment screen with the confirm-order response passed as the htmlString extra.
 */
package com.ixmeza.app.checkout

import android.content.Intent

class OpenPaymentAction(val activity: CheckoutActivity, val confirmOrderResponse: String) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity.ctx, PaymentActivity::class.java)
        intent.putExtra("htmlString", confirmOrderResponse)
        // The result comes back to the checkout activity under its FINALIZE_PAYMENT request code.
        activity.startActivityForResult(intent, activity.FINALIZE_PAYMENT)
    }
}
