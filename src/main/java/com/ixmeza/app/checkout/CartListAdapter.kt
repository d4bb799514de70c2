/*
 * Supplies cart products to a RecyclerView: each row is inflated into a CartViewHolder and bound
 * to the product at its position, together with the delete callback supplied by the caller.
 */
package com.ixmeza.app.checkout

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixmeza.app.models.CartProductObject

class CartListAdapter(
    var cartProductObjects: List<CartProductObject>,
    private val deleteClickListener: (CartProductObject) -> Unit
) : RecyclerView.Adapter<CartViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return CartViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: CartViewHolder, position: Int) {
        val cartProductObject: CartProductObject = cartProductObjects[position]
        holder.bind(cartProductObject, deleteClickListener)
    }

    /**
     * Positions passed to onBindViewHolder range from zero to one below this size, so the list
     * lookup there stays in range.
     */
    override fun getItemCount(): Int = cartProductObjects.size
}
