/*
 * Shows a paged list of one manufacturer's products, taken from the launching intent, and lets the
 * user open a product or add it to the cart. initialize wires the adapter and an infinite-scroll
 * listener, then loads page 1; each later page is requested when the list is scrolled to its end.
 * doGetBrandProducts and doAddToCart run the suspend API calls in GlobalScope coroutines, showing
 * a loader around each call and turning HTTP, IO and other failures into error messages. The
 * scroll listener and the page loader share curPage, isLoading and isMaxed, which decide whether
 * and which page is fetched next.
 */
package com.ixmeza.app.subcategory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.pwittchen.infinitescroll.library.InfiniteScrollListener
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenu
import com.google.gson.Gson
import com.ixmeza.app.R
import com.ixmeza.app.databinding.ActivityProductListBinding
import com.ixmeza.app.models.AddCartResponse
import com.ixmeza.app.models.GetProductsResponse
import com.ixmeza.app.models.ProductObject
import com.ixmeza.app.registration.LoginActivity
import com.ixmeza.app.utils.APIClient
import com.ixmeza.app.utils.CartUtils
import com.ixmeza.app.utils.Globals
import com.ixmeza.app.utils.MyRequestBuilder
import com.ixmeza.app.utils.ProductUtils

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.RequestBody

import retrofit2.HttpException

class BrandProductListActivity : AppCompatActivity() {
    private var ctx: Context? = null
    private var popupMenu: MaterialPopupMenu? = null
    private val SEARCH_FILTER_CODE: Int = 4000

    /**
     * Both service interfaces are built from APIClient's client when the activity instance is
     * constructed, before onCreate runs.
     */
    private val productUtils: ProductUtils = APIClient.getClient().create(ProductUtils::class.java)
    private val cartUtils: CartUtils = APIClient.getClient().create(CartUtils::class.java)

    lateinit var binding: ActivityProductListBinding

    private var scrollListener: InfiniteScrollListener? = null

    /**
     * curPage is the last page that loaded successfully; it starts at 1 and changes only in
     * doGetBrandProducts on success. limit is the page size sent to the server and is also passed
     * to the scroll listener.
     */
    var curPage = 1
    val limit = 10

    /**
     * isLoading blocks new page requests while one is in flight. isMaxed turns true once a page
     * adds no products, and after that no more pages are requested for the life of the activity.
     */
    var isLoading = false
    var isMaxed = false

    /**
     * Stays 0 when the intent has no "manufacturerId" extra.
     */
    var manufacturerId: Int = 0

    /**
     * The adapter is given this same list object, and each page is appended to it, so it holds
     * every page loaded so far.
     */
    var products: ArrayList<ProductObject> = arrayListOf()

    private val app = Globals()
    lateinit var adapter: ProductListingListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // ctx must be set before initialize, which dereferences it with !!.
        ctx = this
        initialize()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_navigator, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_more) {
            // The popup is anchored to the view of the menu item, found by its id.
            popupMenu?.show(ctx!!, findViewById(R.id.action_more))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initialize() {
        popupMenu = app.generateNavigator(ctx!!)
        this.manufacturerId = intent.getIntExtra("manufacturerId", 0)

        supportActionBar!!.let {
            it.title = ""
            it.elevation = 0F
        }

        // The first lambda handles a tap on a product row, the second a tap on its add-to-cart
        // control.
        adapter = ProductListingListAdapter(products, {
            onProductClick(it)
        }, {
            onAddCartClick(it)
        })

        val linearLayoutManager = LinearLayoutManager(ctx)
        binding.productListRecyclerView.layoutManager = linearLayoutManager
        binding.productListRecyclerView.adapter = adapter
        binding.productListRecyclerView.setHasFixedSize(true)

        scrollListener = object : InfiniteScrollListener(limit, linearLayoutManager) {
            override fun onScrolledToEnd(firstVisibleItemPosition: Int) {
                // Both guards must pass before the next page is asked for. Otherwise a page could be
                // skipped or requested twice.
                if(isMaxed) return
                if(isLoading) return

                // Set here, on the main thread, so a second end event can't advance curPage
                // before the request starts.
                isLoading = true
                // The page number advances only when the next page arrives, so a failed page is
                // asked for again by scrolling.
                GlobalScope.launch {
                    // Example: after page 1 loads, curPage is 1, so this asks for page 2; if that
                    // request fails, curPage stays 1 and the next end event asks for page 2 again.
                    doGetBrandProducts(manufacturerId, limit, curPage + 1)
                }
            }
        }
        binding.productListRecyclerView.addOnScrollListener(scrollListener!!)

        // The first page is requested directly, without waiting for a scroll event.
        doGetBrandProducts(manufacturerId, limit, curPage)
    }

    private fun onProductClick(product: ProductObject) {
        Log.d("TAG", "product clicked")
        val i = Intent(ctx, ProductActivity::class.java)
        i.putExtra("productId", product.product_id)
        startActivity(i)
    }

    private fun onAddCartClick(product: ProductObject) {
        Log.d("TAG", "added to cart")
        if(app.isLoggedIn(ctx!!)) {
            // Sold-out items are rejected using the quantity held in the list item, before any
            // request is sent.
            if(product.quantity <= 0) {
                app.displayError(ctx!!, ctx!!.getString(R.string.error_product_sold_out))
                return
            }

            val params = MyRequestBuilder().addToCartBody(product.product_id.toString(), "1", "0", "0")

            doAddToCart(app.getSessionId(ctx!!), params)
        } else {
            val i = Intent(ctx, LoginActivity::class.java)
            startActivity(i)
        }
    }

    /**
     * Fetches one page in a coroutine, appends it to products on the main thread and toggles the
     * empty-state label. Only a successful response with data updates curPage; any other response
     * leaves the list and views unchanged and shows no error.
     */
    fun doGetBrandProducts(manufacturerId: Int, limit: Int, page: Int) {
        GlobalScope.launch {
            try {
                isLoading = true
                app.displayLoader(ctx!!, "Loading ...")
                val response = callGetBrandProducts(manufacturerId, limit, page)

                app.hideLoader()

                isLoading = false
                if (response.success == 1 && response.data != null) {
                    curPage = page
                    // This coroutine runs off the main thread, so list, adapter and view changes
                    // are posted to Dispatchers.Main.
                    GlobalScope.launch(Dispatchers.Main) {
                        val previousSize = products.size
                        products.addAll(response.data!!)

                        // Example: the list holds 20 items and the next page returns none, so the
                        // size stays 20 and paging stops. A short page, such as 3 items, does not
                        // set isMaxed.
                        if(previousSize == products.size) {
                            isMaxed = true
                        }

                        adapter.products = products
                        adapter.notifyDataSetChanged()

                        // The label is shown only when the whole list is empty, for instance when
                        // the first page returns no products.
                        if(products.size == 0) {
                            binding.noDataLabel.visibility = View.VISIBLE
                            binding.productListRecyclerView.visibility = View.GONE
                        } else {
                            binding.noDataLabel.visibility = View.GONE
                            binding.productListRecyclerView.visibility = View.VISIBLE
                        }
                    }
                }
            } catch (e: HttpException) {
                app.hideLoader()
                isLoading = false
                try {
                    // The error body is read as a GetProductsResponse and its first error entry is
                    // shown; a missing or unparsable body falls through to the generic error.
                    val resp = Gson().fromJson(e.response()?.errorBody()?.string(), GetProductsResponse::class.java)
                    app.displayError(ctx!!, resp.error?.get(0))
                } catch (e: Exception) {
                    app.displayGenericError(ctx!!)
                }
            } catch (e: IOException) {
                app.hideLoader()
                isLoading = false
                app.displayGenericError(ctx!!)
            } catch (e: Throwable) {
                app.hideLoader()
                isLoading = false
                app.displayGenericError(ctx!!)
            }
        }
    }

    /**
     * Sends one add-to-cart request in a coroutine. It shows a confirmation only when success is 1
     * and data is present; a failed request shows an error message, and any other response is
     * silently ignored.
     */
    private fun doAddToCart(sessionId: String, params: RequestBody) {
        GlobalScope.launch {
            try {
                app.displayLoader(ctx!!, "Adding to cart ...")
                val response = callAddToCart(sessionId, params)

                app.hideLoader()

                if(response.success == 1 && response.data != null) {
                    app.displayAlert(ctx!!, ctx!!.getString(R.string.cart_added))
                }
            } catch (e: HttpException) {
                app.hideLoader()
                isLoading = false
                try {
                    // Same handling as the product list, but the error body is read as an
                    // AddCartResponse.
                    val resp = Gson().fromJson(e.response()?.errorBody()?.string(), AddCartResponse::class.java)
                    app.displayError(ctx!!, resp.error?.get(0))
                } catch (e: Exception) {
                    app.displayGenericError(ctx!!)
                }
            } catch (e: IOException) {
                app.hideLoader()
                isLoading = false
                app.displayGenericError(ctx!!)
            } catch (e: Throwable) {
                app.hideLoader()
                isLoading = false
                app.displayGenericError(ctx!!)
            }
        }
    }

    /**
     * Suspends until the service returns the page; doGetBrandProducts catches any exception this
     * throws.
     */
    private suspend fun callGetBrandProducts(manufacturerId: Int, limit: Int, page: Int): GetProductsResponse {
        return productUtils.getBrandProducts(manufacturerId, limit, page)
    }

    /**
     * Suspends until the service answers the add-to-cart request; doAddToCart catches any
     * exception this throws.
     */
    private suspend fun callAddToCart(sessionId: String, params: RequestBody): AddCartResponse {
        return cartUtils.addToCart(sessionId, params)
    }
}
