/*
 * Shows the payment method section only when the activity has payment methods, and makes a click
 * on the payment method text open a modal dialog listing them. The dialog uses the activity's
 * shared adapter in a RecyclerView. Save copies the adapter's selection into the activity and,
 * when a name was chosen, sends it through doSetPaymentMethod with the session id. The
 * RecyclerView is set up after show returns, so the adapter is attached once the custom view
 * exists.
 */
package com.ixmeza.app.checkout

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.ixmeza.app.R
import com.ixmeza.app.utils.MyRequestBuilder
import okhttp3.RequestBody

fun CheckoutActivity.setUpPaymentMethods() {

    // An empty list hides the whole section, so its payment method text cannot be clicked.
    if(paymentMethods.size > 0) {
        binding.paymentMethodSection.visibility = View.VISIBLE
    } else {
        binding.paymentMethodSection.visibility = View.GONE
    }

    with(binding) {

        txtPaymentMethod.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val paymentMethodButton = binding.txtPaymentMethod
                val context = ctx!!
                val dialog = MaterialDialog(context, ModalDialog).show {
                    title(R.string.select_payment_method)
                    customView(R.layout.module_payment_method, scrollable = true)

                    positiveButton(R.string.btn_save) {
                        selectedPaymentMethod = adapter!!.mSelectedItem

                        // An empty name means nothing was picked, so the label goes back to the
                        // prompt and no request is sent, though selectedPaymentMethod is still
                        // overwritten.
                        if(adapter!!.mSelectedPaymentName != ""){
                            paymentMethodButton.text = adapter!!.mSelectedPaymentName

                            val body: RequestBody =  MyRequestBuilder().setPaymentMethodBody(selectedPaymentMethod)

                            doSetPaymentMethod(app.getSessionId(ctx!!), body)

                        } else {
                            paymentMethodButton.text = ctx!!.getString(R.string.select_payment_method)
                        }
                    }

                    negativeButton(R.string.btn_cancel)
                }
                val recyclerView = dialog.getCustomView().findViewById<RecyclerView>(R.id.payment_methods_recycler_view)
                val layoutManager = LinearLayoutManager(ctx)
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = adapter
                recyclerView.setHasFixedSize(true)
            }
        })

    }
}
