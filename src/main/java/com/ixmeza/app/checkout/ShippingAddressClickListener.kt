/*
 * Opens a single-choice dialog of address strings. On a pick, it records the chosen address on the
 * checkout activity, shows it in the shipping address field, hides views and sends the address id
 * through doSetPaymentAddress with the session id. The list and the selected index are held in Ref
 * holders, so the caller and every later click share the same values. The index written on a pick
 * becomes the next dialog's initial selection.
 */
package com.ixmeza.app.checkout

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.ixmeza.app.R
import com.ixmeza.app.utils.MyRequestBuilder
import kotlin.jvm.internal.Ref
import okhttp3.RequestBody

/**
 * Click listener for [View]s.
 *
 * @param activity Instance of the calling activity.
 * @param listOfAddress list of addresses to choose from.
 * @param selectedAddressIndex reference to the currently selected index of the list of addresses.
 */
internal class ShippingAddressClickListener(
        private val activity: CheckoutActivity,
        private val listOfAddress: Ref.ObjectRef<List<String>>,
        private val selectedAddressIndex: Ref.IntRef): View.OnClickListener{

    override fun onClick(p0: View?) {
        apply {
            val btnAddressSelect = activity.binding.txtShippingAddress
            val context = activity.ctx!!
            MaterialDialog(context).show {
                title(R.string.select_shipping_address)
                listItemsSingleChoice(items = listOfAddress.element, initialSelection = selectedAddressIndex.element) { dialog, index, text ->
                    selectedAddressIndex.element = index
                    // The index into the string list is used directly on activity.addresses, so
                    // both lists must have the same order and length.
                    val address = activity.addresses[index]
                    activity.selectedShippingAddress = address.address_id

                    val globals = activity.app
                    var telephone = globals.getUser(activity.ctx!!).telephone
                    // A non-empty custom_field overrides the account telephone with its first
                    // element in the displayed text.
                    if (address.custom_field != null && address.custom_field!!.size > 0){
                        telephone = address.custom_field!![0]
                    }
                    var displayAddress = "${address.firstname} ${address.lastname}, ${address!!.address_1} ${address!!.address_2}, ${address.barangay} ${address.city}, ${address.zone}, ${address.country}, ${telephone}"
                    btnAddressSelect.setText(displayAddress)

                    activity.hideViews()

                    val sessionId = globals.getSessionId(activity.ctx!!)

                    val body: RequestBody =  MyRequestBuilder().setPaymentAddressBody(activity.selectedShippingAddress)

                    activity.doSetPaymentAddress(sessionId, body)
                }
            }
        }
    }

}
