/*
 * Lists shipping addresses, passing edit, delete and set-default callbacks to each row. It keeps
 * the index of the selected row in mSelectedItem, which each view holder reads and writes through
 * its parentAdapter reference.
 */
package com.ixmeza.app.account

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixmeza.app.models.AddressObject

class ShippingAddressListAdapter(

    var shippingAddresses: List<AddressObject>,
    private val editClickListener: ((AddressObject) -> Unit),
    private val deleteClickListener: ((AddressObject) -> Unit),
    private val defaultClickListener: ((AddressObject) -> Unit)

) : RecyclerView.Adapter<ShippingAddressViewHolder>() {

    /**
     * A value of -1 means no row is selected. The holder sets it when it binds the default address
     * or when its radio button is tapped.
     */
    var mSelectedItem: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShippingAddressViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ShippingAddressViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ShippingAddressViewHolder, position: Int) {
        val shippingAddress = shippingAddresses[position]
        // This must be set before bind, because bind writes mSelectedItem through it and ignores
        // the default flag while it is null.
        holder.parentAdapter = this

        // Bind clears the radio button and checks it again only for the default address, so the
        // checked state that lasts comes from the address data.
        holder?.mRadioButton?.let {
            it.isChecked = position == mSelectedItem
        }

        holder.bind(shippingAddress, editClickListener, deleteClickListener, defaultClickListener)
    }

    override fun getItemCount(): Int = shippingAddresses.size



}
