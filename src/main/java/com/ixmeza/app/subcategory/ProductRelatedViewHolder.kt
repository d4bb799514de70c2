/*
 * Holds one product row of a RecyclerView: the constructor inflates row_product, looks up its
 * views and reads the screen width once. Each bind then fills the row from a ProductRelatedObject:
 * a Glide image sized from that width, the name, stock status and button colour, the price display
 * and the two click callbacks. Bind sets both branches of every conditional view state, so a
 * recycled row keeps nothing from its previous product.
 */
package com.ixmeza.app.subcategory

import android.content.Context
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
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
import com.ixmeza.app.models.ProductRelatedObject

import java.text.DecimalFormat

/**
 * attachToRoot is false because RecyclerView adds the row to the parent itself.
 */
class ProductRelatedViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) :
    RecyclerView.ViewHolder(
                                inflater.inflate(R.layout.row_product, parent, false)
                            )
{
    private var ctx: Context? = parent.context
    /**
     * Every lookup is a nullable cast; bind dereferences the image with !!, so only a missing
     * image view throws, while the others are skipped via ?.
     */
    private var mProductImage = itemView.findViewById(R.id.productImage) as ImageView?
    private var mProductName = itemView.findViewById(R.id.productName) as TextView?
    private var mProductStatus = itemView.findViewById(R.id.productStatus) as TextView?
    private var mInstallment = itemView.findViewById(R.id.installment) as TextView?
    private var mProductSpecialPrice = itemView.findViewById(R.id.txtSpecialPrice) as TextView?
    private var mProductPrice = itemView.findViewById(R.id.txtPrice) as TextView?
    private var mAddToCartBtn = itemView.findViewById(R.id.addToCartBtn) as Button?
    private var screenWidth : Int

    init {
        val wm = ctx!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)
        // Width in pixels; bind derives every size from it.
        screenWidth = metrics.widthPixels
    }

    fun bind(
        product : ProductRelatedObject,
        clickListener: (ProductRelatedObject) -> Unit,
        addCartClickListener: (ProductRelatedObject) -> Unit)
    {
        // For a 1080-pixel screen: row min height 1080/4.0 = 270, image min width 1080/4.1 ≈
        // 263.4, truncated to 263.
        itemView.minimumHeight =  (screenWidth / 4.0).toInt()
        mProductImage!!.minimumWidth = (screenWidth / 4.1).toInt()

        //show product image thru Glide
        Glide.with(ctx!!.applicationContext)
             .load(Uri.parse(product.thumb))
             .override((screenWidth / 4.1).toInt(), (screenWidth / 4.1).toInt()) // resizes the image to these dimensions (in pixels)
             .into((mProductImage!!))

        //show other details
        mProductName?.text = product.name.replace("&amp;", "&", true)

        // Zero or negative stock counts as sold out.
        if (product.quantity <= 0) {
            mProductStatus?.text = ctx!!.getString(R.string.product_sold_out)
            mAddToCartBtn?.setBackgroundColor(ContextCompat.getColor(ctx!!, R.color.colorGray))
        }
        else {
            mProductStatus?.text = ctx!!.getString(R.string.product_available)
            // A recycled row may still carry the sold-out gray; colorPrimary is the button's normal
            // colour.
            mAddToCartBtn?.setBackgroundColor(ContextCompat.getColor(ctx!!, R.color.colorPrimary))
        }

        //determine if there is a SPECIAL applied in the product price
        val special = product.special
        // With a special, txtSpecialPrice shows the original price struck through and txtPrice the
        // special; price 1500 and special 1200 give a struck "₱ 1,500.00" and "₱ 1,200.00".
        if (special > 0.0) {
            val spanText = SpannableString(
                "₱ " + DecimalFormat("###,###,##0.00").format(product.price)
            )
            val spannable = SpannableString(spanText)
            // The strike covers the whole string, peso sign included.
            spannable.setSpan(
                StrikethroughSpan(), 0, spanText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            mProductSpecialPrice?.visibility = View.VISIBLE
            mProductSpecialPrice?.text = spannable

            mProductPrice?.text =
                "₱ " + DecimalFormat("###,###,##0.00").format(special)
        }
        else
        {
            // Hiding the view clears a struck price left by an earlier special row.
            mProductSpecialPrice?.visibility = View.GONE
            mProductPrice?.text =
                "₱ " + DecimalFormat("###,###,##0.00").format(product.price)
        }

        //set onclick listener for buttons and views
        mAddToCartBtn?.setOnClickListener {
            // Listeners are replaced on every bind so they capture the current product.
            addCartClickListener(product) }

        itemView.setOnClickListener {
            clickListener(product) }
    }

    /**
     * Splits on single spaces, so consecutive spaces yield empty words that are kept as they are.
     */
    fun String.capitalizeWords() =
        split(" ").joinToString(" ") {
            it.capitalize()
        }
}
