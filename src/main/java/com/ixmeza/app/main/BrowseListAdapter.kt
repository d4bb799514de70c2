/*
 * Binds a fixed list of categories into CategoryViewHolder rows, handing each row its category and
 * the shared click callback so taps reach the caller.
 */
package com.ixmeza.app.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixmeza.app.models.CategoryObject

class BrowseListAdapter(private val categories: List<CategoryObject>, private val clickListener: (CategoryObject) -> Unit) : RecyclerView.Adapter<CategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return CategoryViewHolder(inflater, parent)
    }

    /**
     * The row count and positions come straight from the list passed to the constructor.
     */
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) = holder.bind(categories[position], clickListener)

    override fun getItemCount(): Int = categories.size

}
