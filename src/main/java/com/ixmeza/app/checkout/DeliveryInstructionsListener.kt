package com.ixmeza.app.checkout

import com.afollestad.materialdialogs.MaterialDialog

/**
 * Used as a dialog input callback; only the typed text is kept.
 */
class DeliveryInstructionsListener(
  private val activity: CheckoutActivity
) : (MaterialDialog, CharSequence) -> Unit {

  override fun invoke(dialog: MaterialDialog, input: CharSequence) {
    activity.inputtedDeliveryInstructions = input.toString()
  }
}
