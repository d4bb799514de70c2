/*
 * Shows a list of TotalObject entries as title and value rows in a RecyclerView. Each view holder
 * inflates row_order_overview once and keeps its two TextViews. Binding looks up the entry by
 * position, writes the title with a trailing colon beside the text, and makes the row bold only
 * when the title is Total.
 */
package com.ixmeza.app.checkout

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixmeza.app.R
import com.ixmeza.app.models.TotalObject

/**
 * Rows are drawn straight from totals, so the item count always follows that list's
 * size.
 */
class OrderOverviewListAdapter(var totals:List<TotalObject>) : RecyclerView.Adapter<OrderOverviewListAdapter.OrderOverviewViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderOverviewListAdapter.OrderOverviewViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return OrderOverviewViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: OrderOverviewViewHolder, position: Int) {
        // position stays below totals.size because getItemCount reports that same size.
        val total: TotalObject = totals[position]
        holder.bind(total)
    }

    override fun getItemCount(): Int = totals.size

    class OrderOverviewViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.row_order_overview, parent, false)) {
        private var ctx: Context
        /**
         * Nullable because findViewById returns null when the row layout lacks the id; the ?.
         * calls in bind then skip that view.
         */
        private var mOrderOverviewTitle: TextView?
        private var mOrderOverviewValue: TextView?

        init {
            ctx = parent.context
            mOrderOverviewTitle = itemView.findViewById(R.id.orderOverviewTitle)
            mOrderOverviewValue = itemView.findViewById(R.id.orderOverviewValue)
        }

        fun bind(total: TotalObject) {
            // The total row is shown in bold
            if(total.title == "Total"){
                // A null typeface with a style makes the TextView use the default family in that
                // style.
                mOrderOverviewTitle?.setTypeface(null, Typeface.BOLD)
                mOrderOverviewValue?.setTypeface(null, Typeface.BOLD)
            } else {
                // A recycled Total row goes back to the layout's normal style.
                mOrderOverviewTitle?.setTypeface(null, Typeface.NORMAL)
                mOrderOverviewValue?.setTypeface(null, Typeface.NORMAL)
            }

            // A title of Subtotal shows as Subtotal: beside its text.
            mOrderOverviewTitle?.text = total.title + ":"
            mOrderOverviewValue?.text = total.text
        }
    }

}
