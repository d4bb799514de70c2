/*
 * Turns a list of order products into RecyclerView rows. Each row holder reads the screen width
 * once, when it is created, and scales the row height, the thumbnail width and the size of the
 * image Glide loads from that width. onBindViewHolder passes the product at the row's position to
 * bind, which fills in the name, the quantity and the price.
 */
package com.ixmeza.app.checkout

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
import com.ixmeza.app.models.OverviewProductObject

class OrderDetailsListAdapter(
  var orderProducts: List<OverviewProductObject>
) : RecyclerView.Adapter<OrderDetailsListAdapter.OrderDetailsViewHolder>() {
  class OrderDetailsViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.row_order_product, parent, false)) {
    private val ctx = parent.context
    private val mProductImage: ImageView = itemView.findViewById(R.id.productImage)
    private val mProductName: TextView? = itemView.findViewById(R.id.productName)
    private val mProductQty: TextView? = itemView.findViewById(R.id.productQty)
    private val mProductPrice: TextView? = itemView.findViewById(R.id.productPrice)
    /**
     * Measured once per holder in init and reused on every bind, so rebinding a recycled row does
     * not query the display again.
     */
    private val screenWidth: Int

    init {
      val wm: WindowManager = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
      val displayMetrics = DisplayMetrics()
      wm.defaultDisplay.getMetrics(displayMetrics)
      screenWidth = displayMetrics.widthPixels
    }

    fun bind(orderProduct: OverviewProductObject) {
      // Row height and thumbnail size scale with the screen width
      itemView.minimumHeight = (screenWidth / 6.5).toInt()

      // The width divides by 6.6 while the height and the Glide size divide by 6.5; on a 1080 px
      // screen that gives a minimum width of 163 px and a 166 by 166 px image.
      mProductImage.minimumWidth = (screenWidth / 6.6).toInt()
      Glide.with(ctx.applicationContext)
        .load(Uri.parse(orderProduct.image))
        .override((screenWidth / 6.5).toInt(), (screenWidth / 6.5).toInt())
        .into(mProductImage)
      mProductName?.text = orderProduct.name
      // Only the first option's name is shown, on a second line; a null or empty option list
      // leaves just the product name.
      orderProduct.option?.let {
        if (it.isNotEmpty()) {
          mProductName?.text = orderProduct.name + "\n" + it[0]?.name
        }
      }
      mProductQty?.text = "Qty: " + orderProduct.quantity
      mProductPrice?.text = orderProduct.price
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderDetailsViewHolder =
    OrderDetailsViewHolder(LayoutInflater.from(parent.context), parent)


  override fun getItemCount(): Int = orderProducts.size

  override fun onBindViewHolder(holder: OrderDetailsViewHolder, position: Int) {
    holder.bind(orderProducts[position])
  }
}
