/*
 * Builds and fills one sub-category row. The constructor inflates row_subcategory into the parent,
 * finds the image and name views, and reads the screen width once. bind then loads the category
 * image through Glide, scaled to a fixed fraction of that width. It also writes a tidied,
 * title-cased name and sends the category to the click callback when the row is tapped.
 */
package com.ixmeza.app.subcategory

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
import com.ixmeza.app.models.CategoryObject

class SubCategoryViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.row_subcategory, parent, false)) {

    private var ctx: Context = parent.context
    private var mCategoryImage: ImageView? = itemView.findViewById(R.id.categoryImage)
    private var mCategoryName: TextView? = itemView.findViewById(R.id.categoryName)
    /**
     * Screen width in pixels, taken once per holder in init and reused by every bind call to size
     * the image.
     */
    private val screenWidth: Int

    init {
        val wm = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)

        screenWidth = metrics.widthPixels
    }

    fun bind(category: CategoryObject, clickListener: (CategoryObject) -> Unit) {
        // The image is requested as a square of screenWidth/5.5 pixels, truncated; for example,
        // 1080 / 5.5 = 196.36, so 196 by 196.
        Glide.with(ctx.applicationContext).load(Uri.parse(category.image))
            .override((screenWidth/5.5).toInt(), (screenWidth/5.5).toInt())
            .into(mCategoryImage!!)

        if (mCategoryName != null) {
            // "&amp;" is replaced case-insensitively. The text is then lowercased, so only the
            // first letter of each word ends up capitalised.
            val categoryText: String = category.name.replace("&amp;", "&", true)
            mCategoryName!!.text = capitalizeWords(categoryText.toLowerCase())
        }

        // The listener is set again on each bind, so a recycled row reports the category it
        // currently shows, not an earlier one.
        itemView.setOnClickListener { clickListener(category) }
    }

    /**
     * Splits only on single spaces and upper-cases each piece's first character; "fruits &
     * vegetables" becomes "Fruits & Vegetables", and consecutive spaces survive as empty pieces.
     */
    fun capitalizeWords(text: String): String {
        return text.split(" ").joinToString(" ") { it.capitalize() }
    }
}
