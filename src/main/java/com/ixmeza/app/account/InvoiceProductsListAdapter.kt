/*
 * Shows an order's products as rows of row_order_product, one row per list entry. The list is a
 * public var: the activity replaces it and then calls notifyDataSetChanged. Each holder reads the
 * screen width once when it is created and sizes its row and image as fractions of that width,
 * with Glide loading the product image at a fixed size.
 */
package com.ixmeza.app.account

import android.content.Context
import android.net.Uri
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixmeza.app.R
import com.ixmeza.app.models.OrderProductObject

class InvoiceProductsListAdapter(var orderProducts: List<OrderProductObject>) : RecyclerView.Adapter<InvoiceProductsListAdapter.InvoiceProductsViewHolder>() {

    // Creates and inflates view and return InvoiceProductsViewHolder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceProductsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return InvoiceProductsViewHolder(inflater, parent)
    }

    // Called by RecyclerView to display the data at the specified position.
    override fun onBindViewHolder(holder: InvoiceProductsViewHolder, position: Int) {
        // The position always comes from RecyclerView and is within getItemCount, so the index is
        // within the current list.
        val orderProduct: OrderProductObject = orderProducts[position]
        holder.bind(orderProduct)
    }

    // Returns the size of the list
    override fun getItemCount(): Int {
        return orderProducts.size
    }

    /**
     * The row is inflated without being attached to the parent, because RecyclerView attaches and
     * recycles rows itself.
     */
    class InvoiceProductsViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(
        R.layout.row_order_product, parent, false)) {
        private var ctx: Context? = null
        private var mProductImage: ImageView? = null
        private var mProductName: TextView? = null
        private var mProductQty: TextView? = null
        private var mProductPrice: TextView? = null
        private var screenWidth: Int

        init {
            ctx = parent.context
            mProductImage = itemView.findViewById(R.id.productImage)
            mProductName = itemView.findViewById(R.id.productName)
            mProductQty = itemView.findViewById(R.id.productQty)
            mProductPrice = itemView.findViewById(R.id.productPrice)

            val displayMetrics = DisplayMetrics()
            val windowManager = ctx!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            // The width is read once per holder, not on every bind; a recycled holder keeps the
            // width it read when it was created.
            screenWidth = displayMetrics.widthPixels
        }

        fun bind(orderProduct: OrderProductObject) {
            // Example: at a 1080 px screen width, the row is at least 166 px tall, the image at
            // least 163 px wide, and Glide loads the image at 166×166.
            itemView.minimumHeight = (screenWidth / 6.5).toInt()
            mProductImage!!.minimumWidth = (screenWidth / 6.6).toInt()
            Glide.with(ctx!!.applicationContext).load(Uri.parse(orderProduct.image)).override((screenWidth / 6.5).toInt(), (screenWidth / 6.5).toInt()).into(mProductImage!!)
            mProductName?.text = orderProduct.name
            // Only the first option's name is added, on a second line; any other options are not
            // shown.
            if (orderProduct.option != null) {
                if (orderProduct.option!!.size > 0) {
                    mProductName?.text = orderProduct.name + "\n" + orderProduct.option!![0]?.name
                }
            }
            // The quantity gets a "Qty: " prefix, while the price is shown exactly as the server
            // sent it.
            mProductQty?.text = "Qty: " + orderProduct.quantity
            mProductPrice?.text = orderProduct.price
        }
    }
}
