/*
 * Fills the order overview section from an OrderOverviewObject: the shipping address line, a list
 * of totals, the loyalty points value and the ordered products. Each list gets a fresh adapter
 * stored on the activity. Afterwards, on the main thread, it hides the spinning confirm button,
 * shows the place-order button, and hides the error text and the back button.
 */
package com.ixmeza.app.checkout

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixmeza.app.R
import com.ixmeza.app.models.OrderOverviewObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun CheckoutActivity.updateOrderOverview(orderOverview: OrderOverviewObject) {
    with(binding){
        orderOverviewSection.visibility = View.VISIBLE
        var fullAddress = "${orderOverview.shipping_firstname} ${orderOverview.shipping_lastname}, ${orderOverview.shipping_address_1} ${orderOverview.shipping_address_2}, ${orderOverview.shipping_barangay} ${orderOverview.shipping_city}, ${orderOverview.shipping_zone}, ${orderOverview.shipping_country}"
        shippingAddressOverviewValue.setText(fullAddress)
        val totals = orderOverview.totals
        val henrysLoyaltyPoints = orderOverview.points_to_earn
        orderOverviewAdapter = OrderOverviewListAdapter(totals)
        val orderOverviewLayoutManager = LinearLayoutManager(ctx)
        overviewRecyclerView.layoutManager = orderOverviewLayoutManager
        overviewRecyclerView.adapter = orderOverviewAdapter

        henrysPointsTitle.text = ctx!!.getString(R.string.henrys_loyalty_points).toUpperCase()
        // A null points value is passed on as null, which leaves the field blank instead of
        // printing the word null.
        henrysPointsValue.text = henrysLoyaltyPoints?.toString()

        orderDetailsAdapter = OrderDetailsListAdapter(orderOverview.products)
        val orderDetailsLayoutManager = LinearLayoutManager(ctx)
        orderDetailsRecyclerView.layoutManager = orderDetailsLayoutManager
        orderDetailsRecyclerView.adapter = orderDetailsAdapter
        GlobalScope.launch (Dispatchers.Main) {
            runOnUiThread{
                hideSpinningButton(btnConfirmOrder, btnTextConfirmOrder)
                placeOrderBtn.visibility = View.VISIBLE
                orderErrorText.visibility = View.GONE
                backToCheckoutButton.visibility = View.GONE
            }
        }
    }
}

/**
 * Takes a spinning button and its text off the screen.
 */
fun hideSpinningButton(button: View, text: View) {
    // GONE rather than INVISIBLE, so both views stop taking layout space.
    button.visibility = View.GONE
    text.visibility = View.GONE
}
