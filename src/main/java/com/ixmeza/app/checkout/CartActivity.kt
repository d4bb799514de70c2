/*
 * Shows the user's cart as a list, loads it from the cart service each time the screen resumes,
 * and lets a row be removed after a confirmation dialog. onCreate inflates the layout and calls
 * initialize, which binds the list adapter to cartProductObjects and wires both checkout buttons
 * to CheckoutActivity. doGetCart runs the request in a coroutine, replaces cartProductObjects with
 * the returned products and hands them to the adapter on the main thread, switching between the
 * empty label and the scroll view. onDelete confirms, builds a request body from the item key and
 * calls doDeleteCartItem, which reloads the cart through doGetCart only when the service reports
 * success.
 */
package com.ixmeza.app.checkout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenu
import com.google.gson.Gson
import com.ixmeza.app.R
import com.ixmeza.app.databinding.ActivityCartBinding
import com.ixmeza.app.models.CartProductObject
import com.ixmeza.app.models.DeleteCartResponse
import com.ixmeza.app.models.GetCartResponse
import com.ixmeza.app.utils.APIClient
import com.ixmeza.app.utils.CartUtils
import com.ixmeza.app.utils.Globals
import com.ixmeza.app.utils.MyRequestBuilder
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog
import java.io.IOException
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import retrofit2.HttpException

class CartActivity : AppCompatActivity() {
    lateinit var binding: ActivityCartBinding
    lateinit var adapter: CartListAdapter
    lateinit var ctx: Context
    private var popupMenu: MaterialPopupMenu? = null
    private val OPEN_CHECKOUT = 3000
    /**
     * Built from APIClient.getClient() when the activity is constructed; in this class only
     * callGetCart and callDeleteCartItem use it.
     */
    private val cartUtils : CartUtils = APIClient.getClient().create(CartUtils::class.java)
    val app: Globals = Globals()
    /**
     * The adapter gets this list at construction, but doGetCart later assigns a new list here, so
     * it must also reassign adapter.cartProductObjects for the rows to change.
     */
    var cartProductObjects: ArrayList<CartProductObject> = ArrayList<CartProductObject>();
    /**
     * Holds only the most recent load, since each doGetCart call overwrites it, so onDestroy
     * cancels that one alone.
     */
    private var getCartJob: Job? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this
        // Built before the menu exists; onOptionsItemSelected checks it for null before showing it
        // under the help icon.
        popupMenu = app.generateHelpOptions(ctx)
        initialize()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.menu_help, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the help item as handled; any other item falls through to the
        // default handling.
        return if (item.itemId == R.id.help_menu) {
            if (popupMenu != null) popupMenu!!.show(
                ctx,
                findViewById(R.id.help_menu)
            )
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onCreate refreshes the cart every time the screen returns to
        // the foreground, for example after coming back from CheckoutActivity.
        doGetCart();
    }

    override fun onDestroy() {
        // A cart request still in flight is dropped so it no longer holds this screen; the next
        // screen's onResume loads the cart again.
        getCartJob?.cancel()
        super.onDestroy()
    }

    fun initialize() {
        val actionBar = supportActionBar!!
        actionBar.title = ctx.getString(R.string.title_cart)
        actionBar.elevation = 0f

        // Each row's delete action passes its product to onDelete, which asks for confirmation
        // first.
        adapter = CartListAdapter(cartProductObjects) { cartProduct -> onDelete(cartProduct) }
        val manager = LinearLayoutManager(ctx)
        binding.cartRecyclerView.layoutManager = manager
        binding.cartRecyclerView.adapter = adapter
        // Both buttons start the same screen with request code OPEN_CHECKOUT, which is 3000.
        binding.goToCheckoutBtn1.setOnClickListener {
            val intent = Intent(ctx, CheckoutActivity::class.java)
            startActivityForResult(intent, OPEN_CHECKOUT)
        }
        binding.goToCheckoutBtn2.setOnClickListener {
            val intent = Intent(ctx, CheckoutActivity::class.java)
            startActivityForResult(intent, OPEN_CHECKOUT)
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
    private fun onDelete(cartProduct: CartProductObject) {
        SweetAlertDialog(ctx, SweetAlertDialog.WARNING_TYPE)
            .setTitleText("Delete")
            .setContentText(ctx.getString(R.string.cart_delete_confirm))
            .setConfirmText("Yes")
            .setCancelText("No")
            .setConfirmClickListener { sDialog ->
                sDialog.dismissWithAnimation()

                // The key identifies the row to remove; the session id is read from Globals at the
                // moment the user confirms.
                val body = MyRequestBuilder().deleteCartItemBody(cartProduct.key);
                doDeleteCartItem(app.getSessionId(ctx), body);

            }
            .showCancelButton(true)
            .setCancelClickListener { sDialog -> sDialog.dismissWithAnimation() }
            .show()
    }
    private fun doGetCart() {
        getCartJob = GlobalScope.launch() {
            // do some UI modifications
            app.displayLoader(ctx, "Loading ...");
            try {
                val sessionId = app.getSessionId(ctx);
                val response = callGetCart(sessionId);
                // Only 1 counts as success; any other value is logged and leaves the list and its
                // visibility as they were.
                if (response.success == 1) {
                    Log.d(
                        "TAG",
                        "The cart has something " + response.data
                    )
                    val data = response.data
                    if (data != null) {
                        val products = data.products
                        // If data is present but products is null, this throws, and the Throwable
                        // branch below shows the empty label instead.
                        cartProductObjects = products!!;

                        GlobalScope.launch(Dispatchers.Main) {
                            binding.noDataLabel.visibility = View.GONE;
                            binding.cartScrollView.visibility = View.VISIBLE;

                            // With total_product_count 3 this reads "Cart subtotal (3 item): ".
                            binding.cartSubtotalLabel.text = "Cart subtotal (" + data.total_product_count + " item): "
                            // The pattern groups thousands and keeps two decimals: 1234.5 becomes
                            // "1,234.50" and 0 becomes "0.00".
                            val df = DecimalFormat("###,###,##0.00")
                            val formattedRawTotal = df.format(data.total_raw);
                            binding.cartSubtotalValue.text = "₱ " + formattedRawTotal;
                            adapter.cartProductObjects = cartProductObjects
                            adapter.notifyDataSetChanged()
                        }

                    }else {
                        GlobalScope.launch(Dispatchers.Main) {
                            binding.noDataLabel.visibility = View.VISIBLE;
                            binding.cartScrollView.visibility = View.GONE;
                        }
                    }
                } else {
                    Log.d(
                        "TAG",
                        "There is an error in the cart"
                    )
                }
                // Reached only when no exception is thrown; each catch branch calls hideLoader
                // itself so the loader is closed on every path.
                app.hideLoader()
            } catch (e: HttpException) {

                app.hideLoader()
            } catch (e: IOException) {

                app.hideLoader()
            } catch (e: Throwable) {

                app.hideLoader()
                // Only this catch-all branch switches to the empty state; HTTP and IO failures
                // keep whatever the screen showed before.
                GlobalScope.launch(Dispatchers.Main) {
                    binding.noDataLabel.visibility = View.VISIBLE;
                    binding.cartScrollView.visibility = View.GONE;
                }
            }
        }
    }
    fun doDeleteCartItem(sessionId: String, params: RequestBody) {
        GlobalScope.launch() {
            // do some UI modifications
            app.displayLoader(ctx, "Deleting Cart Item ...");
            try {

                val  response = callDeleteCartItem(sessionId, params);
                if(response.success == 1) {
                    // A successful delete triggers a fresh load, which shows its own loader and
                    // redraws the list.
                    doGetCart();
                }else{
                    Log.d("TAG",
                        "There is an error in the cart")
                }
                app.hideLoader()

            } catch (e: HttpException) {
                app.hideLoader()
                try{
                    val gson = Gson()
                    // The error body is read as a DeleteCartResponse and the first error message
                    // is shown; if the body is missing or cannot be parsed, the inner catch shows
                    // the generic error instead.
                    val errData = gson.fromJson(e.response()?.errorBody()?.string(), DeleteCartResponse::class.java)
                    app.displayError(ctx, errData.error?.get(0))
                }catch(ex:Exception){
                    app.displayGenericError(ctx)
                }
            } catch (e: IOException) {

                app.hideLoader()
                app.displayGenericError(ctx)
            } catch (e: Throwable) {

                app.hideLoader()
                app.displayGenericError(ctx)
            }
        }
    }
    /**
     * Thin suspend wrappers that return the service result directly; they run inside the
     * coroutines launched by doGetCart and doDeleteCartItem.
     */
    private suspend fun callGetCart(sessionId: String): GetCartResponse {
        return cartUtils.getCart(sessionId);
    }
    private suspend fun callDeleteCartItem(sessionId: String, params: RequestBody): DeleteCartResponse {
        return cartUtils.deleteCartItem(sessionId, params);
    }
}
