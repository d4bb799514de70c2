/*
 * Empties the checkout screen's promo code field when invoked.
 */
package com.ixmeza.app.checkout

class ClearPromoCodeAction(val activity: CheckoutActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.txtPromoCode.setText("")
    }
}
