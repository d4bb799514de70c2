/*
 * Shows one order's invoice: it reads the order id from the launching intent, sets up one list for
 * products and one for totals, then fetches the order details for the current session. The fetch
 * runs in a coroutine kept in orderDetailsJob so that onDestroy can cancel it. The response's data
 * field holds a JSON string that Gson turns into an OrderDetailsObject, and the views are updated
 * back on the main dispatcher. Failed calls hide the loader and show either the server's first
 * error message or a generic error.
 */
package com.ixmeza.app.account

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.ixmeza.app.databinding.ActivityInvoiceBinding
import com.ixmeza.app.models.GetOrderDetailsResponse
import com.ixmeza.app.models.OrderDetailsObject
import com.ixmeza.app.models.OrderProductObject
import com.ixmeza.app.models.OrderTotalObject
import com.ixmeza.app.utils.APIClient
import com.ixmeza.app.utils.Globals
import com.ixmeza.app.utils.OrderUtils
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.HttpException

class InvoiceActivity : AppCompatActivity() {
    lateinit var binding: ActivityInvoiceBinding
    private var ctx: Context? = null
    var invoiceProductAdapter: InvoiceProductsListAdapter? = null
    var invoiceTotalsAdapter: InvoiceTotalsListAdapter? = null

    private var orderUtils: OrderUtils = APIClient.getClient().create(OrderUtils::class.java)
    private val app = Globals()

    /**
     * Stays empty when the intent has no orderId extra, and the request is still sent with that
     * empty id.
     */
    private var orderId = ""
    /**
     * These lists are given to the adapters while empty; a loaded order replaces the adapters' own
     * list properties, so these two are never filled.
     */
    private var orderProducts = ArrayList<OrderProductObject>()
    private var orderTotals = ArrayList<OrderTotalObject>()
    private var orderDetailsJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInvoiceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must be set before initialize, because initialize and the request coroutine both
        // dereference ctx with !!.
        ctx = this@InvoiceActivity
        initialize()
    }

    override fun onDestroy() {
        // A request still in flight is dropped so it no longer holds this screen; a new screen
        // loads the order again.
        orderDetailsJob?.cancel()
        super.onDestroy()
    }

    fun initialize() {
        // Get the Extras
        orderId = this.intent.getStringExtra("orderId") ?: ""

        // Set Action Bar
        val actionBar: ActionBar = supportActionBar!!
        actionBar.setTitle("Order # $orderId")
        actionBar.setElevation(0.0F);

        // Set Up The RecyclerView
        invoiceProductAdapter = InvoiceProductsListAdapter(orderProducts)
        val layoutManager = LinearLayoutManager(ctx)
        binding.orderListRecyclerView.setLayoutManager(layoutManager)
        binding.orderListRecyclerView.adapter = invoiceProductAdapter
        // Tells RecyclerView that changes to its item count do not change its own size.
        binding.orderListRecyclerView.setHasFixedSize(true)

        invoiceTotalsAdapter = InvoiceTotalsListAdapter(orderTotals)
        val totalsLayoutManager = LinearLayoutManager(ctx)
        binding.orderTotalsRecyclerView.setLayoutManager(totalsLayoutManager)
        binding.orderTotalsRecyclerView.adapter = invoiceTotalsAdapter
        binding.orderTotalsRecyclerView.setHasFixedSize(true)

        // Init Text Fields
        binding.txtOrderId.text = orderId

        // Get Order Details
        doGetOrderDetails(app.getSessionId(ctx!!), orderId)
    }

    /**
     * Runs on GlobalScope's default dispatcher, so the network call stays off the main thread; the
     * job is stored so that onDestroy can cancel it.
     */
    fun doGetOrderDetails(sessionId: String, orderId: String) {
        orderDetailsJob = GlobalScope.launch {
            try {
                app.displayLoader(ctx!!, "Loading ...")

                val response = callGetOrderDetails(sessionId, orderId)

                app.hideLoader()

                // Only a success value of 1 with non-null data is handled; any other result just
                // hides the loader and leaves the screen empty.
                if (response.success == 1) {
                    if (response.data != null) {
                        val salesOrderDataJson = response.data;
                        // A literal "[]" means the order has no details; it is only logged, and
                        // both lists stay empty.
                        if (salesOrderDataJson == "[]") {
                            Log.d("TEST", "There is no order details")
                        }
                        else {
                            val orderDetails = Gson().fromJson(salesOrderDataJson, OrderDetailsObject::class.java)
                            // View changes must run on the main thread, so they are posted there
                            // from the background coroutine.
                            GlobalScope.launch(Dispatchers.Main) {
                                if (orderDetails.histories != null) {
                                    if (orderDetails.histories!!.size > 0) {
                                        // The status comes from the last history entry, e.g. with
                                        // three entries it is read from index 2.
                                        val status = orderDetails.histories!![orderDetails.histories!!.size - 1].status
                                        binding.txtStatus.text = status
                                    }
                                }

                                binding.txtPurchasedOn.text = orderDetails.date_added

                                if (orderDetails.products != null) {
                                    if (orderDetails.products!!.size > 0) {
                                        // The adapter's list is swapped out whole, not merged; a
                                        // null or empty products list leaves the previous rows in
                                        // place.
                                        invoiceProductAdapter!!.orderProducts = orderDetails.products!!
                                        invoiceProductAdapter!!.notifyDataSetChanged()
                                    }
                                }

                                if (orderDetails.totals != null) {
                                    if (orderDetails.totals!!.size > 0) {
                                        // Totals follow the same rule as products: the list is
                                        // replaced only when it is non-empty.
                                        invoiceTotalsAdapter!!.invoiceTotals = orderDetails.totals!!
                                        invoiceTotalsAdapter!!.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch (e: retrofit2.HttpException) {
                app.hideLoader()
                try {
                    // The error body is parsed as the same response type, and its first error is
                    // shown. If the body is missing or does not parse, the inner catch shows the
                    // generic error.
                    val message = Gson().fromJson(e.response()?.errorBody()?.string(), GetOrderDetailsResponse::class.java)
                    app.displayError(ctx!!, message.error?.get(0))
                } catch (e: Exception) {
                    app.displayGenericError(ctx!!)
                }
            }
            catch (e: IOException) {
                // Connection and read failures get the generic error, since there is no server
                // message to show.
                app.hideLoader()
                app.displayGenericError(ctx!!)
            }
            catch (t: Throwable) {
                app.hideLoader()
                // A request cancelled at onDestroy shows nothing on the closed screen.
                if (t !is CancellationException) app.displayGenericError(ctx!!)
            }
        }
    }

    // Call Order Details API Service
    private suspend fun callGetOrderDetails(sessionId: String, orderId: String): GetOrderDetailsResponse = orderUtils.getOrderDetails(sessionId, orderId)
}
