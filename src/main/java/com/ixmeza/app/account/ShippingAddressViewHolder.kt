/*
 * Fills one shipping address row and connects its buttons. Name and address become two strings,
 * and a phone line is added under the address: the first custom_field entry if there is one,
 * otherwise the logged-in user's telephone read through Globals. A default address gets the
 * default label and a checked radio button, and its position is stored in the parent adapter.
 * Tapping the radio button stores the row's position and then calls defaultClickListener. The
 * adapter must set parentAdapter before bind; otherwise neither of these updates happens.
 */
package com.ixmeza.app.account

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixmeza.app.R
import com.ixmeza.app.models.AddressObject
import com.ixmeza.app.utils.Globals

class ShippingAddressViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.row_shipping_address, parent, false)) {

    /**
     * The holder creates its own Globals, used only to read the current user's telephone.
     */
    private val app: Globals = Globals()

    private var ctx: Context = parent.context

    /**
     * While this is null, binding a default address leaves the radio button unchecked, and a radio
     * tap does nothing.
     */
    var parentAdapter: ShippingAddressListAdapter? = null

    private var mShippingName: TextView? = null
    private var mShippingAddress: TextView? = null

    private var mDefaultShipping: TextView? = null

    private var mEditButton: Button? = null
    private var mDeleteButton: Button? = null

    /**
     * Left public so the adapter can set the checked state.
     */
    var mRadioButton: RadioButton? = null

    init {
        mShippingName = itemView.findViewById(R.id.txtShippingName)
        mShippingAddress = itemView.findViewById(R.id.txtShippingAddress)
        mDefaultShipping = itemView.findViewById(R.id.statusDefaultAddress)
        mEditButton = itemView.findViewById(R.id.editShippingAddressBtn)
        mDeleteButton = itemView.findViewById(R.id.deleteShippingAddressBtn)
        mRadioButton = itemView.findViewById(R.id.radioButton)

    }

    fun bind(
        shippingAddress: AddressObject,
        editClickListener: ((AddressObject) -> Unit),
        deleteClickListener: ((AddressObject) -> Unit),
        defaultClickListener: ((AddressObject) -> Unit)
    ) {

        mShippingName?.text = "${shippingAddress.firstname} ${shippingAddress.lastname}"
        // For example, address_1 "12 Main", address_2 "Unit 3", barangay "B", city "C", zone "Z"
        // and country "X" give "12 Main Unit 3, B C, Z, X".
        mShippingAddress?.text = "${shippingAddress.address_1} ${shippingAddress.address_2}," +
                " ${shippingAddress.barangay} ${shippingAddress.city}," +
                " ${shippingAddress.zone}, ${shippingAddress.country}"

        // Without a custom phone field, fall back to the user's telephone
        if(shippingAddress.custom_field == null || shippingAddress.custom_field!!.size == 0) {
            mShippingAddress?.let {
                // The telephone goes on its own line, after a newline added to the address text
                // set just above.
                it.text = "${mShippingAddress?.text}\n${app.getUser(ctx).telephone}"
            }
        } else {
            // Only the first custom field is shown; any others are ignored.
            mShippingAddress?.text = "${mShippingAddress?.text}\n${shippingAddress.custom_field!!.get(0)}"
        }


        // Label and radio button are reset first, because a recycled holder may still show the
        // previous row's default state.
        mDefaultShipping?.text = ctx?.getString(R.string.set_as_default)
        mRadioButton?.isChecked = false

        if (shippingAddress.default != null && shippingAddress.default!!) {
            mDefaultShipping?.text = ctx?.getString(R.string.default_address)
            if (parentAdapter != null) {
                // The stored index is the position at bind time, so the adapter's selection
                // follows whichever row holds the default flag.
                parentAdapter!!.mSelectedItem = adapterPosition
                mRadioButton?.isChecked = true
            }
        }



        // Each listener captures the address from this bind, so a recycled row reports its current
        // address.
        mEditButton?.setOnClickListener {
            editClickListener(shippingAddress)
        }

        mDeleteButton?.setOnClickListener {
            deleteClickListener(shippingAddress)
        }

        mRadioButton?.setOnClickListener {
            if (parentAdapter != null) {
                // Only the stored index changes here. Other rows are not rebound, so their radio
                // buttons keep what they showed.
                parentAdapter!!.mSelectedItem = adapterPosition
                defaultClickListener(shippingAddress)
            }
        }

    }


}
