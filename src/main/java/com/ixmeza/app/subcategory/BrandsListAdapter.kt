/*
 * Shows manufacturers as a checkbox list and keeps the ids of the checked ones in checkedBrands.
 * Each checkbox click adds or removes its brand's manufacturer_id. Every bind first unchecks the
 * box and then rechecks it from the list, so recycled rows show the stored state. checkedBrands is
 * the same ArrayList object the caller passed as initialBrands, so clicks and reset() also change
 * the caller's list.
 */
package com.ixmeza.app.subcategory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixmeza.app.R
import com.ixmeza.app.models.ManufacturerObject

class BrandsListAdapter(var brands: List<ManufacturerObject>, private val initialBrands: ArrayList<String>): RecyclerView.Adapter<BrandsListAdapter.BrandViewHolder>() {

    /**
     * Assignment shares the list rather than copying it, so the caller can read the current
     * selection from its own initialBrands reference.
     */
    var checkedBrands = initialBrands

    override fun onBindViewHolder(holder: BrandViewHolder, position: Int) {
        val brand = brands[position]
        holder.bind(brand)
        // The listener is replaced on every bind, so a recycled checkbox updates the brand it now
        // shows and not the one it showed before.
        holder.mChkBrandId?.setOnClickListener { v ->
            when (v) {
                is CheckBox -> {
                    if(v.isChecked){
                        checkedBrands.add(brand.manufacturer_id)
                    }else{
                        checkedBrands.remove(brand.manufacturer_id)
                    }
                }
            }
        }

        // This is a click listener, not a checked-change listener, so setting isChecked here and
        // below does not add or remove ids. Clearing first matters because a recycled box may
        // still be checked from another brand.
        holder.mChkBrandId?.isChecked = false
        if(checkedBrands.contains(brand.manufacturer_id)){
            holder.mChkBrandId?.isChecked = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return BrandViewHolder(inflater, parent)
    }

    override fun getItemCount() = brands.size

   /**
    * Empties the shared selection and rebinds every row so that all boxes show unchecked.
    */
   fun reset(){
       checkedBrands.clear()
       notifyDataSetChanged()
   }

    class BrandViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.row_brands, parent, false)) {
        var mChkBrandId: CheckBox ? = null
        private var mBrandName: TextView? = null
        private val ctx: Context = parent.context

        init {
            mChkBrandId = itemView.findViewById(R.id.chkBrandId)
            mBrandName = itemView.findViewById(R.id.brandName)
        }

        fun bind(brand:ManufacturerObject){
            mBrandName?.text = brand.name
        }

        fun String.capitalizeWords(): String {
            return split(" ").joinToString(" ") { it.capitalize() }
        }
    }
}
