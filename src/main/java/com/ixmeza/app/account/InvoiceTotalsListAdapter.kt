/*
 * Shows order total lines as rows, each with a title and a money value, one row per entry of
 * invoiceTotals. The adapter inflates row_order_overview for each holder, and bind fills it from
 * one OrderTotalObject, drawing the entry titled "Total" in bold. Replacing invoiceTotals only
 * shows on screen once the adapter is notified of the change.
 */
package com.ixmeza.app.account

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixmeza.app.R
import com.ixmeza.app.models.OrderTotalObject

import java.text.DecimalFormat

class InvoiceTotalsListAdapter(
    var invoiceTotals: List<OrderTotalObject>,
) : RecyclerView.Adapter<InvoiceTotalsListAdapter.InvoiceTotalsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceTotalsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return InvoiceTotalsViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: InvoiceTotalsViewHolder, position: Int) {
        val invoiceTotal = invoiceTotals[position]
        holder.bind(invoiceTotal)
    }

    /**
     * An empty list shows no rows.
     */
    override fun getItemCount(): Int = invoiceTotals.size


    class InvoiceTotalsViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.row_order_overview, parent, false)) {

        private var ctx: Context = parent.context
        /**
         * findViewById returns null when the layout lacks the id, so both views are nullable and
         * every use goes through ?.
         */
        private var mOrderOverviewTitle: TextView? = itemView.findViewById(R.id.orderOverviewTitle)
        private var mOrderOverviewValue: TextView? = itemView.findViewById(R.id.orderOverviewValue)

        fun bind(invoiceTotal: OrderTotalObject) {
            // This is an exact, case-sensitive match, so a title such as "total" or "Total " stays
            // normal weight.
            if (invoiceTotal.title == "Total") {
                mOrderOverviewTitle?.setTypeface(null, Typeface.BOLD)
                mOrderOverviewValue?.setTypeface(null, Typeface.BOLD)
            } else {
                // A recycled Total row goes back to the layout's normal style.
                mOrderOverviewTitle?.setTypeface(null, Typeface.NORMAL)
                mOrderOverviewValue?.setTypeface(null, Typeface.NORMAL)
            }
            // A colon is appended, so a title "Tax" shows as "Tax:".
            mOrderOverviewTitle?.text = invoiceTotal.title + ":"
            // The pattern always gives two decimals and groups by thousands, so 1234.5 becomes
            // "1,234.50" and 0.5 becomes "0.50", after the fixed sign and a space; separators
            // follow the default locale.
            mOrderOverviewValue?.text =
                "\u20b1 " + DecimalFormat("###,###,##0.00").format(invoiceTotal.value.toDouble())

        }
    }
}
