package com.ixmeza.app.checkout

import android.view.View

class ShippingMethodsHider(
  private val activity: CheckoutActivity
) {

  /**
   * Hides the shipping-method section and clears the selected method code.
   */
  operator fun invoke() {
    activity.binding.shippingMethodSection.visibility = View.GONE
    activity.selectedShippingMethod = ""
  }
}
