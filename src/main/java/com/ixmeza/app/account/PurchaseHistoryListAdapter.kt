/*
 * Shows a list of past orders, one row per order with its id, date, amount and status, each after
 * a label taken from string resources. The adapter looks up the order at the bound position and
 * hands it to the view holder. The holder finds its four text views once when it is created. On
 * every bind it rewrites their text and the row's click listener, which opens InvoiceActivity with
 * the order id in the "orderId" extra.
 */
package com.ixmeza.app.account

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixmeza.app.R
import com.ixmeza.app.models.OrderHistoryObject

/**
 * The list can be replaced, but the adapter never calls a notify method on its own, so whoever
 * swaps it must refresh the RecyclerView.
 */
class PurchaseHistoryListAdapter(
    var historyObjects: List<OrderHistoryObject>
) : RecyclerView.Adapter<PurchaseHistoryListAdapter.PurchaseHistoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseHistoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return PurchaseHistoryViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: PurchaseHistoryViewHolder, position: Int) {
        val historyObject = historyObjects[position]
        holder.bind(historyObject)
    }

    override fun getItemCount(): Int = historyObjects.size


    class PurchaseHistoryViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.row_purchase_history, parent, false)) {

        /**
         * The parent's context is used both to look up the label strings and to start the invoice
         * activity.
         */
        private var ctx: Context = parent.context

        private var mTxtOrderId: TextView? = null
        private var mTxtDate: TextView? = null
        private var mTxtAmount: TextView? = null
        private var mTxtStatus: TextView? = null

        init {
            mTxtOrderId = itemView.findViewById(R.id.txtOrderId)
            mTxtDate = itemView.findViewById(R.id.txtDate)
            mTxtAmount = itemView.findViewById(R.id.txtAmount)
            mTxtStatus = itemView.findViewById(R.id.txtStatus)
        }

        fun bind(historyObject: OrderHistoryObject) {
            // The label and the value are joined with no separator, so any spacing or colon has to
            // be part of the string resource.
            mTxtOrderId?.text = ctx.getString(R.string.order_id) + historyObject.order_id
            mTxtDate?.text = ctx.getString(R.string.date) + historyObject.date_added
            mTxtAmount?.text = ctx.getString(R.string.amount) + historyObject.total_raw
            mTxtStatus?.text = ctx.getString(R.string.status) + historyObject.status

            // A new listener is set on each bind, so a recycled row opens the order it now shows
            // and not the order it was first bound to.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val intent = Intent(ctx, InvoiceActivity::class.java)
                    intent.putExtra("orderId", historyObject.order_id)
                    ctx.startActivity(intent)
                }
            })
        }


    }

}
