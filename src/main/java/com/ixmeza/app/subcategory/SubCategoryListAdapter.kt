/*
 * Adapts a list of CategoryObject items to a RecyclerView, giving each row a SubCategoryViewHolder
 * and one shared click callback.
 */
package com.ixmeza.app.subcategory

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixmeza.app.models.CategoryObject

class SubCategoryListAdapter(private val subcategories: List<CategoryObject>,
                             private val clickListener: (CategoryObject) -> Unit
) : RecyclerView.Adapter<SubCategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCategoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return SubCategoryViewHolder(
            inflater,
            parent
        )
    }

    override fun onBindViewHolder(holder: SubCategoryViewHolder, position: Int) {
        // Position indexes straight into the list passed in at construction, so the list must not
        // shrink while the adapter is shown; the holder receives the same clickListener for every
        // row.
        val subcategory: CategoryObject = subcategories[position]
        holder.bind(subcategory, clickListener)
    }

    override fun getItemCount(): Int = subcategories.size

}
