/*
 * RecyclerView row holder for a category: it inflates the row layout and reads the screen width
 * once when built. On each bind it loads the category image through Glide at a square size derived
 * from that width, sets a cleaned-up name and passes row taps to the caller's lambda.
 */
package com.ixmeza.app.main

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

class CategoryViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.row_category, parent, false)) {

    private val ctx : Context = parent.context

    private val mCategoryImage : ImageView = itemView.findViewById(R.id.categoryImage)
    /**
     * Nullable, so a row layout without this view simply skips the name step in bind.
     */
    private val mCategoryName : TextView? = itemView.findViewById(R.id.categoryName)

    private var screenWidth = 0

    init {
        val wm = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(displayMetrics)
        // Read once per holder and reused on every bind to size the image.
        screenWidth = displayMetrics.widthPixels
    }

    fun bind(category : CategoryObject, clickListener: (CategoryObject) -> Unit) {
        // The image is decoded as a square of screenWidth / 4.3 pixels; a 1080 px wide screen
        // gives 1080 / 4.3 = 251.16, truncated to 251 px.
        Glide.with(ctx.applicationContext)
            .load(Uri.parse(category.image))
            .override((screenWidth / 4.3).toInt(), (screenWidth / 4.3).toInt())
            .into(mCategoryImage)

        //Load the category name, decoding "&amp;" and capitalizing each word
        mCategoryName?.let{
            // Lowercasing first leaves only each word's first letter uppercase: "ARTS &amp;
            // CRAFTS" becomes "Arts & Crafts".
            it.text = category.name.replace("&amp;", "&", true).toLowerCase().capitalizeWords()
        }

        itemView.setOnClickListener{
            clickListener(category)
        }
    }

    /**
     * Splits on single spaces only, so consecutive spaces yield empty pieces that are kept
     * unchanged when joined back.
     */
    fun String.capitalizeWords() : String = split(" ").joinToString(" ") {
        it.capitalize()
    }

}
