/*
 * Shows a list of products in a RecyclerView, one row_product row each. The adapter reads products
 * for both the item count and each bind, and hands the row-tap and add-to-cart callbacks to every
 * view holder. A holder looks up its views and the screen width once, when it is created. bind
 * then sizes the row and image from that width, loads the image with Glide, and fills in the name,
 * stock status, price and installment text, setting every view in both branches.
 */
package com.ixmeza.app.main

import android.content.Context
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.StrikethroughSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixmeza.app.R
import com.ixmeza.app.models.ProductObject

import java.text.DecimalFormat

class SearchListAdapter(
    var products: List<ProductObject>,
    private val clickListener: (ProductObject) -> Unit,
    private val addCartClickListener: (ProductObject) -> Unit
) : RecyclerView.Adapter<SearchListAdapter.SearchViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        return SearchViewHolder(LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        // Position indexes products directly, so this stays valid only while products holds at
        // least getItemCount() entries.
        holder.bind(products[position], clickListener, addCartClickListener)
    }

    override fun getItemCount(): Int {
        return products.size
    }


    /**
     * Inflating with attachToRoot false leaves attaching the row to RecyclerView.
     */
    class SearchViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(inflater.inflate(R.layout.row_product, parent, false)) {

        private val ctx = parent.context
        private var mProductImage: ImageView? = null
        private var mProductName: TextView? = null
        private var mProductSpecialPrice: TextView? = null
        private var mProductPrice: TextView? = null
        private var mProductStatus: TextView? = null
        private var mAddToCartBtn: Button? = null
        private var mInstallment: TextView? = null
        private var screenWidth: Int

        init {
            mProductImage = itemView.findViewById(R.id.productImage)
            mProductName = itemView.findViewById(R.id.productName)
            mProductStatus = itemView.findViewById(R.id.productStatus)
            mInstallment = itemView.findViewById(R.id.installment)
            mProductSpecialPrice = itemView.findViewById(R.id.txtSpecialPrice)
            mProductPrice = itemView.findViewById(R.id.txtPrice)
            mAddToCartBtn = itemView.findViewById(R.id.addToCartBtn)

            // Width is read once per holder, not on every bind.
            val windowManager = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            screenWidth = displayMetrics.widthPixels
        }

        fun bind(
            product: ProductObject,
            clickListener: (ProductObject) -> Unit,
            addCartClickListener: (ProductObject) -> Unit
        ) {
            // The row height is a quarter of the screen width and the image is slightly narrower;
            // a width of 1080 gives 270 px rows and a 263 px image (1080 / 4.1 = 263.4,
            // truncated).
            itemView.minimumHeight = (screenWidth / 4.0).toInt()
            mProductImage!!.minimumWidth = (screenWidth / 4.1).toInt()


            // The application context keeps the load apart from this screen's lifecycle, and
            // override makes Glide decode at the same square size.
            Glide.with(ctx.applicationContext)
                .load(Uri.parse(product.image))
                .override(
                    (screenWidth / 4.1).toInt(),
                    (screenWidth / 4.1).toInt()
                )
                .into(mProductImage!!)

            // This turns escaped ampersands back into "&", matching in any case; other entities
            // stay as they are.
            mProductName?.text = product.name.replace("&amp;", "&", true)

            // Zero or negative stock counts as sold out.
            if (product.quantity <= 0) {
                mProductStatus?.text = ctx.getString(R.string.product_sold_out)
                mAddToCartBtn?.setBackgroundColor(ContextCompat.getColor(ctx, R.color.colorGray));
            } else {
                mProductStatus?.text = ctx.getString(R.string.product_available)
                // Reset to the theme's button colour, since a recycled row may still be grey.
                mAddToCartBtn?.setBackgroundColor(ContextCompat.getColor(ctx, R.color.colorPrimary))
            }


            // With a positive special price, the regular price appears struck through in
            // txtSpecialPrice and the special price in txtPrice; price 1500 with special 1200
            // shows "₱ 1,500.00" crossed out and "₱ 1,200.00".
            if (product.special > 0) {
                // The pattern groups thousands and always keeps two decimals, so 0.5 becomes
                // "0.50".
                val priceTag = SpannableString("₱ ${DecimalFormat("###,###,##0.00").format(product.price)}")
                val priceTagSpan = SpannableString(priceTag)
                priceTagSpan.setSpan(StrikethroughSpan(), 0, priceTag.length, SPAN_EXCLUSIVE_EXCLUSIVE)

                mProductSpecialPrice?.visibility = View.VISIBLE
                mProductSpecialPrice?.text = priceTagSpan
                mProductPrice?.text = "₱ ${DecimalFormat("###,###,##0.00").format(product.special)}"
            } else {
                mProductSpecialPrice?.visibility = View.GONE
                mProductPrice?.text = "₱ ${DecimalFormat("###,###,##0.00").format(product.price)}"
            }

            // A null installment is cleared to empty, so a recycled row loses its previous
            // product's terms.
            if (product.installment != null) {
                mInstallment?.text = product.installment
            } else {
                mInstallment?.text = ""
            }

            // Both listeners are replaced on every bind and capture this product, so a recycled
            // row reports the product it now shows.
            mAddToCartBtn?.setOnClickListener {
                addCartClickListener(product)
            }

            itemView.setOnClickListener { clickListener(product) }
        }

        fun String.capitalizeWords() = split(" ").joinToString(" ") { it.capitalize() }

    }

}
