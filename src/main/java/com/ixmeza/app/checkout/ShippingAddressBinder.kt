/*
 * Puts a fresh ShippingAddressClickListener on the shipping section and hands it the same Ref
 * boxes, so it sees whatever is later stored in them.
 */
package com.ixmeza.app.checkout

import kotlin.jvm.internal.Ref

class ShippingAddressBinder(
  private val activity: CheckoutActivity,
  private val listOfAddress: Ref.ObjectRef<List<String>>,
  private val selectedAddressIndex: Ref.IntRef
) {

  operator fun invoke() {
    activity.binding.shippingSection.setOnClickListener(null)
    activity.binding.shippingSection.setOnClickListener(
      ShippingAddressClickListener(
        activity,
        listOfAddress,
        selectedAddressIndex
      )
    )
  }
}
