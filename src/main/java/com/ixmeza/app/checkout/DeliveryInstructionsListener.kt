package com.ixmeza.app.checkout

import com.afollestad.materialdialogs.MaterialDialog
import com.ixmeza.app.utils.MyRequestBuilder

/**
 * Used as a dialog input callback; the typed text is kept and sent to the shop with the chosen
 * shipping method.
 */
class DeliveryInstructionsListener(
  private val activity: CheckoutActivity
) : (MaterialDialog, CharSequence) -> Unit {

  override fun invoke(dialog: MaterialDialog, input: CharSequence) {
    activity.inputtedDeliveryInstructions = input.toString()
    activity.doSetShippingMethod(activity.app.getSessionId(activity.ctx),
      MyRequestBuilder().setShippingMethodBody(activity.selectedShippingMethod, activity.inputtedDeliveryInstructions))
  }
}
