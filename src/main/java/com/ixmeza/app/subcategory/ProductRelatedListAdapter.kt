/*
 * Feeds a list of ProductRelatedObject into ProductRelatedViewHolder rows. On each bind it hands
 * over the item, a row-tap callback and an add-to-cart callback.
 */
package com.ixmeza.app.subcategory

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixmeza.app.models.ProductRelatedObject

/**
 * products is a var; whoever swaps the list must notify the adapter itself, since nothing here
 * does.
 */
class ProductRelatedListAdapter(var products: List<ProductRelatedObject>, private val clickListener: (ProductRelatedObject) -> Unit, private val addCartClickListener: (ProductRelatedObject) -> Unit): RecyclerView.Adapter<ProductRelatedViewHolder>() {

    override fun onBindViewHolder(holder: ProductRelatedViewHolder, position: Int) {
        holder.bind(products[position], clickListener, addCartClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductRelatedViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ProductRelatedViewHolder(inflater, parent)
    }

    override fun getItemCount() = products.size
}
