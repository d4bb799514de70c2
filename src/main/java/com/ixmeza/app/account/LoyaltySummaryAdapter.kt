/*
 * Shows loyalty point entries as rows in a RecyclerView. onCreateViewHolder inflates one
 * row_loyalty_summary view per holder, and onBindViewHolder passes the entry at that position to
 * the holder's bind, which writes the order id, the points and an earned or redeemed remark. The
 * row count is the list size. loyaltyObjects is a public var, so a caller that replaces it must
 * also notify the adapter before the rows change.
 */
package com.ixmeza.app.account

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixmeza.app.R
import com.ixmeza.app.models.LoyaltySummaryObject

class LoyaltySummaryAdapter(
        var loyaltyObjects: List<LoyaltySummaryObject>
): RecyclerView.Adapter<LoyaltySummaryAdapter.LoyaltySummaryViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoyaltySummaryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return LoyaltySummaryViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: LoyaltySummaryViewHolder, position: Int) {
        holder.bind(loyaltyObjects[position])
    }

    override fun getItemCount(): Int {
        return loyaltyObjects.size
    }

    /**
     * The holder inflates its own row into parent without attaching it, because RecyclerView
     * attaches the view itself. It keeps the row's text views so that bind does no lookups.
     */
    class LoyaltySummaryViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder(inflater.inflate(R.layout.row_loyalty_summary, parent, false)) {

        private var ctx: Context
        /**
         * Each view is nullable because findViewById returns null when the layout lacks that id;
         * bind then skips the row's missing fields.
         */
        private val mTxtOrderId: TextView?
        private val mTxtPoints: TextView?
        private val mTxtRemarks: TextView?

        init {
            ctx = parent.context
            mTxtOrderId = itemView.findViewById(R.id.txtOrderId)
            mTxtPoints = itemView.findViewById(R.id.txtPoints)
            mTxtRemarks = itemView.findViewById(R.id.txtRemarks)
        }

        fun bind(loyaltyObject: LoyaltySummaryObject){
            // Each field is the label resource followed directly by the value, with no separator
            // added here.
            mTxtOrderId?.text = ctx.getString(R.string.order_id) + loyaltyObject.order_id
            mTxtPoints?.text = ctx.getString(R.string.points) + loyaltyObject.points
            // Points are compared as a number: -50 gives REDEEMED, while 0 or 120 gives EARNED.
            val action = if(loyaltyObject.points.toDouble() < 0) "REDEEMED" else "EARNED"
            mTxtRemarks?.text = ctx.getString(R.string.remarks) + action
        }
    }
}
