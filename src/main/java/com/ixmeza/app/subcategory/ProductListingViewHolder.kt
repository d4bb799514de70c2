/*
 * Fills one recycled product row. It loads an image sized from the screen width read once in init,
 * shows a title-cased name and a stock status, and shows the price as either regular or special
 * with the original struck through. It also shows installment text and wires the two click
 * callbacks. Each branch sets both the shown and the hidden state so that a reused row keeps
 * nothing from its previous product.
 */
package com.ixmeza.app.subcategory

import android.content.Context
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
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

class ProductListingViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.row_product, parent, false)) {

    private var mProductImage: ImageView? = null
    private var mProductName: TextView? = null
    private var mProductStatus: TextView? = null
    private var mProductSpecialPrice: TextView? = null
    private var mProductPrice: TextView? = null
    private var mInstallment: TextView? = null
    private var mAddToCartBtn: Button? = null

    private val ctx: Context = parent.context
    /**
     * This is the display width in pixels. It is filled once per holder in init and reused by
     * every bind.
     */
    private var screenWidth: Int = 0

    init {
        mProductImage = itemView.findViewById(R.id.productImage)
        mProductName = itemView.findViewById(R.id.productName)
        mProductStatus = itemView.findViewById(R.id.productStatus)
        mProductSpecialPrice = itemView.findViewById(R.id.txtSpecialPrice)
        mProductPrice = itemView.findViewById(R.id.txtPrice)
        mInstallment = itemView.findViewById(R.id.installment)
        mAddToCartBtn = itemView.findViewById(R.id.addToCartBtn)

        val wm = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        screenWidth = metrics.widthPixels
    }

    fun bind(product: ProductObject, clickListener: (ProductObject) -> Unit, addCartClickListener: (ProductObject) -> Unit){
        // With a 1080 px wide screen, rows are at least 270 px tall, and the image is at least
        // 1080/4.1 = 263 px wide.
        itemView.minimumHeight = (screenWidth/4.0).toInt()
        mProductImage!!.minimumWidth = (screenWidth/4.1).toInt()
        // Glide resizes the image to a square of that same 263 px, using the application context
        // rather than the row's context.
        Glide.with(ctx.applicationContext).load(Uri.parse(product.image)).override((screenWidth/4.1).toInt(), (screenWidth/4.1).toInt()).into(mProductImage!!)

        if(mProductName != null){
            // Turns the HTML entity "&amp;" into "&", case-insensitively.
            val name: String = product.name.replace("&amp;", "&", true)
            // For example, "ACME &amp; CO. lamp" becomes "acme & co. lamp" and then "Acme & Co.
            // Lamp".
            mProductName!!.text =  name.toLowerCase().capitalizeWords()
        }

        // A quantity of zero or less counts as sold out.
        if(product.quantity > 0){
            if(mProductStatus != null){
                mProductStatus!!.text = ctx.getString(R.string.product_available)
            }

            if(mAddToCartBtn != null){
                // A recycled row may still carry the sold-out gray; colorPrimary is the button's
                // normal colour.
                mAddToCartBtn!!.setBackgroundColor(ContextCompat.getColor(ctx, R.color.colorPrimary))
            }
        }else{
            if(mProductStatus != null){
                mProductStatus!!.text = ctx.getString(R.string.product_sold_out)
            }

            if(mAddToCartBtn != null){
                // Only the colour changes; the add-to-cart listener set below still fires for
                // sold-out products.
                mAddToCartBtn!!.setBackgroundColor(ContextCompat.getColor(ctx, R.color.colorGray))
            }
        }

        // Any special above zero is treated as a sale price; zero or less shows only the regular
        // price.
        if(product.special > 0){
            // The "0.00" part always gives two decimals and a leading zero. In a locale that
            // groups with commas, 12345.5 becomes "₱ 12,345.50" and 0.5 becomes "₱ 0.50".
            val productPrice = "₱ "+DecimalFormat("###,###,##0.00").format(product.price)
            val productPriceSpan = SpannableString(productPrice)
            val span = StrikethroughSpan()
            // The strikethrough covers the whole string, including the currency sign.
            productPriceSpan.setSpan(span, 0, productPrice.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            //show struck-through original price
            if(mProductSpecialPrice != null){
                // Despite its name, this view holds the struck-through original price.
                mProductSpecialPrice!!.visibility = View.VISIBLE
            }
            if(mProductSpecialPrice != null){
                mProductSpecialPrice!!.text = productPriceSpan
            }

            //show special price
            if(mProductPrice != null){
                // In a sale, the main price view shows the special.
                mProductPrice!!.text = "₱ "+DecimalFormat("###,###,##0.00").format(product.special)
            }
        }else{
            //hide struck-through price
            if(mProductSpecialPrice != null){
                // GONE rather than INVISIBLE, so the empty view takes no space in the row.
                mProductSpecialPrice!!.visibility = View.GONE
            }

            //show price
            if(mProductPrice != null){
                mProductPrice!!.text = "₱ "+DecimalFormat("###,###,##0.00").format(product.price)
            }
        }

        if(product.installment != null){
            if(mInstallment != null){
                mInstallment!!.text = product.installment
            }
        }else{
            if(mInstallment != null){
                // The empty string clears installment text left over from a recycled row.
                mInstallment!!.text = ""
            }
        }

        if(mAddToCartBtn != null){
            // Listeners are set again on each bind so they capture this row's current product.
            mAddToCartBtn!!.setOnClickListener{
                addCartClickListener(product)
            }
        }

        itemView.setOnClickListener {
            clickListener(product)
        }
    }

    /**
     * Splits only on single spaces and uppercases the first character of each piece, so repeated
     * spaces survive as empty pieces.
     */
    fun String.capitalizeWords(): String {
        return split(" ").joinToString(" ") { it.capitalize() }
    }
}
