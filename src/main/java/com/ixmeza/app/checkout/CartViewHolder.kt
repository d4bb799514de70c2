/*
 * Renders one cart row. The constructor inflates the row layout, looks up its views and measures
 * the screen width once. bind then fills those views from a CartProductObject each time the row is
 * reused. The delete button passes its product to the callback handed in by the adapter.
 */
package com.ixmeza.app.checkout

import android.content.Context
import android.net.Uri
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixmeza.app.R
import com.ixmeza.app.models.CartProductObject

import java.text.DecimalFormat

class CartViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.row_cart, parent, false)) {

    private val ctx: Context = parent.context
    private val mProductImage: ImageView? = itemView.findViewById(R.id.productImage)
    private val mProductName: TextView? = itemView.findViewById(R.id.productName)
    private val mProductStatus: TextView? = itemView.findViewById(R.id.productStatus)
    private val mProductPrice: TextView? = itemView.findViewById(R.id.productPrice)
    private var mQtyBtn: Button? = itemView.findViewById(R.id.qtyBtn)
    private var mDeleteBtn: Button? = itemView.findViewById(R.id.deleteBtn)
    private val screenWidth: Int

    /**
     * The width in pixels sizes the thumbnail in bind: on a 1080-pixel-wide screen, 1080 / 4.5
     * gives a 240 by 240 pixel image.
     */
    init {
        val wm = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)
        screenWidth = metrics.widthPixels
    }

    fun bind(
        cartProductObject: CartProductObject,
        deleteClickListener: (CartProductObject) -> Unit
    ) {
        // image
        Glide.with(ctx.applicationContext)
            .load(Uri.parse(cartProductObject.thumb))
            .override((screenWidth / 4.5).toInt(), (screenWidth / 4.5).toInt())
            .into(mProductImage!!)

        // title
        var name: String = cartProductObject.name
        // Names over 51 characters keep their first 50 plus " ..."; a 60-character name shows 54
        // characters, while one of exactly 51 stays whole.
        name = if (name.length > 51) {
            name.substring(0, 50) + " ..."
        } else {
            name
        }

        mProductName?.text = name.replace("&amp;", "&", ignoreCase = true)

        // Status
        val quantity: String = cartProductObject.quantity
        // The quantity arrives as text, so it is parsed here; zero or a negative count marks the
        // product sold out.
        if (quantity.toInt() <= 0) {
            mProductStatus?.text = ctx.getString(R.string.product_sold_out)
        } else {
            mProductStatus?.text = ctx.getString(R.string.product_available)
        }

        // Price
        mProductPrice?.text = "₱ " + DecimalFormat("###,###,##0.00").format(cartProductObject.price_raw)

        // Buttons
        mQtyBtn?.text = "Qty: $quantity"
        // Setting the listener on each bind replaces the one from the row's previous product, so a
        // recycled row deletes the product it currently shows.
        mDeleteBtn?.setOnClickListener {
            deleteClickListener(cartProductObject)
        }
    }


    fun String.capitalizeWords(): String = split(" ").map { it.capitalize() }.joinToString(" ")

}
