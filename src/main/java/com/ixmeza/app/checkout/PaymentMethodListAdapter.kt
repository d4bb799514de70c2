/*
 * Shows payment methods in a RecyclerView with one radio button per row and keeps a single
 * selection in the adapter as the chosen method's code and title. Each view holder measures the
 * screen width once, sizes its row and icon from it, loads the icon with Glide and shows
 * installment or other detail text when present. A click updates the adapter's selection fields
 * and rebinds every row, so only the row whose code matches is left checked.
 */
package com.ixmeza.app.checkout

import android.content.Context
import android.net.Uri
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixmeza.app.R
import com.ixmeza.app.models.PaymentMethodObject

class PaymentMethodListAdapter(var paymentMethods: List<PaymentMethodObject>) : RecyclerView.Adapter<PaymentMethodListAdapter.PaymentMethodViewHolder>() {
    /**
     * Code of the checked method, or empty when none; onBindViewHolder compares each row's code
     * with it to decide which button is checked.
     */
    var mSelectedItem: String = ""
    /**
     * Title of the checked method, always set and cleared together with mSelectedItem.
     */
    var mSelectedPaymentName: String = ""

    class PaymentMethodViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.row_payment_method, parent, false)) {
        private val ctx: Context = parent.context
        var mRadioButton: RadioButton? = null
        private var mPaymentMethodImage: ImageView? = null
        private var mPaymentMethodName: TextView? = null
        private var mPaymentInstallment: TextView? = null
        private var screenWidth = 0


        init {
            mRadioButton = itemView.findViewById(R.id.radioButton) as RadioButton?
            mPaymentMethodImage = itemView.findViewById(R.id.paymentMethodImage) as ImageView?
            mPaymentMethodName = itemView.findViewById(R.id.paymentMethodName) as TextView?
            mPaymentInstallment = itemView.findViewById(R.id.paymentInstallment) as TextView?
            val wm = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(metrics)
            // Width in pixels of the default display, read once when the holder is created and
            // reused by every bind of that holder.
            screenWidth = metrics.widthPixels
        }

        fun bind(paymentMethod: PaymentMethodObject) {
            // On a 1080 px wide screen the row is at least 166 px tall (1080 / 6.5 = 166.15,
            // truncated) and the icon at least 163 px wide (1080 / 6.6 = 163.6).
            itemView.minimumHeight = (screenWidth / 6.5).toInt()
            mPaymentMethodImage!!.minimumWidth = (screenWidth / 6.6).toInt()

            var url = "https://www.shop.example/catalog/view/theme/shop/image/payment/${paymentMethod.code}.png"
            // A non-null payment_icon replaces the default URL built from the method code.
            if (paymentMethod.payment_icon != null) {
                url = paymentMethod.payment_icon!!
            }

            // loading payment method icon using Glide library
            Glide.with(ctx.applicationContext).load(Uri.parse(url))
                .override((screenWidth / 6.5).toInt(), (screenWidth / 6.5).toInt())
                .into(mPaymentMethodImage!!)

            mPaymentMethodName?.text = paymentMethod.title

            if (paymentMethod.installment_details != null) {
                // Expects at least one entry, since only the first key and first value are shown,
                // and both come from the same map so they belong to the same entry.
                val keys = paymentMethod.installment_details!!.keys
                val values = paymentMethod.installment_details!!.values

                mPaymentInstallment?.text = "Upon submission of your order, the BDO Installment Gateway will pop-up to ask your BDO credit card details.\n\n" +
                        "Please note that Cash Cards and Debit Cards are not accepted, only Credit Cards.\n\n" +
                        "${keys.first()} months, Php ${values.first()} Per Month"
                mPaymentInstallment?.visibility = View.VISIBLE
            } else {
                if (paymentMethod.other_details != null) {
                    mPaymentInstallment?.text = paymentMethod.other_details
                    mPaymentInstallment?.visibility = View.VISIBLE
                } else {
                    // Cleared and hidden so a recycled holder does not keep the detail text of the
                    // row it showed before.
                    mPaymentInstallment?.text = ""
                    mPaymentInstallment?.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return PaymentMethodViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: PaymentMethodViewHolder, position: Int) {
        val paymentMethod = paymentMethods[position]
        holder.bind(paymentMethod)
        // Reset first because holders are recycled and may still be checked from an earlier row.
        holder.mRadioButton?.isChecked = false
        if (paymentMethod.code == mSelectedItem)
            holder.mRadioButton?.isChecked = true

        holder.mRadioButton?.setOnClickListener(null)
        // The new listener captures this position's paymentMethod, so a click records the method
        // shown in this row.
        holder.mRadioButton?.setOnClickListener(
            object : View.OnClickListener {
                // If the button is checked, store the selected method's data,
                // otherwise clear the selection.
                override fun onClick(v: View) {
                    val isChecked = (v as? RadioButton)?.isChecked
                    if (isChecked!!) {
                        mSelectedItem = paymentMethod.code
                        mSelectedPaymentName = paymentMethod.title
                    } else {
                        mSelectedItem = ""
                        mSelectedPaymentName = ""
                    }
                    // Rebinds every row so the previously checked row is unchecked by the code
                    // comparison in onBindViewHolder.
                    notifyItemRangeChanged(0, paymentMethods.size)
                }
            }
        )
    }

    override fun getItemCount() = paymentMethods.size

}
