/*
 * Feeds a list of ProductObject into ProductListingViewHolder rows. It passes each row its product
 * plus two callbacks, one for a tap on the row and one for the add-to-cart button.
 */
package com.ixmeza.app.subcategory

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixmeza.app.models.ProductObject

/**
 * products is a var with no notify call here, so whoever replaces it must notify the adapter.
 */
class ProductListingListAdapter(var products: List<ProductObject>, private val clickListener: (ProductObject) -> Unit, private val addCartClickListener: (ProductObject) -> Unit): RecyclerView.Adapter<ProductListingViewHolder>() {

    override fun onBindViewHolder(holder: ProductListingViewHolder, position: Int) {
        holder.bind(products[position], clickListener, addCartClickListener)
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductListingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ProductListingViewHolder(inflater, parent)
    }

    override fun getItemCount() = products.size
}
