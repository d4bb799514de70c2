/*
 * Shows the shipping-method section, labelled with the first method's title and peso cost. A tap
 * opens a single-choice dialog listing listOfShipping. A pick stores the chosen index and code on
 * the activity, updates the label, and sends the choice together with the current delivery
 * instructions through doSetShippingMethod. shippingMethods must not be empty.
 */
package com.ixmeza.app.checkout

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.ixmeza.app.R
import com.ixmeza.app.utils.MyRequestBuilder
import java.text.DecimalFormat
import kotlin.jvm.internal.Ref

class ShippingMethodBinder(
  private val activity: CheckoutActivity,
  private val listOfShipping: Ref.ObjectRef<List<String>>
) {

  operator fun invoke() {
    activity.binding.shippingMethodSection.visibility = View.VISIBLE
    // The first method is shown whatever selectedShippingMethodIndex holds; a cost of "1234.5" is
    // shown as "1,234.50".
    activity.binding.txtShippingMethod.text =
      activity.shippingMethods[0].title + " - ₱ " + DecimalFormat("###,###,##0.00").format(
        activity.shippingMethods[0].cost.toDouble()
      )
    activity.binding.txtShippingMethod.setOnClickListener(null)
    activity.binding.txtShippingMethod.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        MaterialDialog(activity.ctx!!).show {
          title(R.string.select_shipping_method)
          // The dialog reads listOfShipping.element each time it opens, so it lists whatever the
          // box holds at that moment.
          listItemsSingleChoice(
            items = listOfShipping.element,
            initialSelection = activity.selectedShippingMethodIndex
          ) { _, index, _ ->
            activity.selectedShippingMethodIndex = index
            // The dialog index is used directly on shippingMethods, so the list shown in the
            // dialog must be in the same order.
            activity.selectedShippingMethod = activity.shippingMethods[index].code
            activity.binding.txtShippingMethod.text =
              activity.shippingMethods[index].title + " - ₱ " + DecimalFormat("###,###,##0.00").format(
                activity.shippingMethods[index].cost.toDouble()
              )
            // The pick is sent to the shop, which then fetches payment methods again.
            activity.doSetShippingMethod(activity.app!!.getSessionId(activity.ctx!!),
              MyRequestBuilder().setShippingMethodBody(activity.selectedShippingMethod, activity.inputtedDeliveryInstructions))
          }
        }
      }
    })
  }
}
