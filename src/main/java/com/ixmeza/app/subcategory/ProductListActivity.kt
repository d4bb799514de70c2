/*
 * Shows a paged list of products in one subcategory passed in through the intent, loading ten at a
 * time and appending each page as the list is scrolled to its end. Data moves from the Retrofit
 * services through doGetProducts or doFilterProducts, which run on a background coroutine, then
 * into the shared products list on the main thread, which the adapter reads. The filter screen
 * returns brands and a price range through onActivityResult, which resets paging and picks the
 * plain or filter endpoint depending on whether any value differs from its default. The flags
 * isLoading and isMaxed are shared between the scroll listener and the fetch methods and stop
 * pages from being requested twice or past the end. Row clicks open the product screen, or add one
 * unit to the cart when logged in and send guests to login otherwise.
 */
package com.ixmeza.app.subcategory

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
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
import com.ixmeza.app.models.CategoryObject
import com.ixmeza.app.models.GetProductsResponse
import com.ixmeza.app.models.ProductObject
import com.ixmeza.app.registration.LoginActivity
import com.ixmeza.app.utils.APIClient
import com.ixmeza.app.utils.CartUtils
import com.ixmeza.app.utils.Globals
import com.ixmeza.app.utils.MyRequestBuilder
import com.ixmeza.app.utils.ProductUtils
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import retrofit2.HttpException

class ProductListActivity : AppCompatActivity() {

    /**
     * Request code that links the filter screen's result back to onActivityResult; results with
     * any other code are ignored there.
     */
    private val SEARCH_FILTER_CODE = 4000
    lateinit var binding: ActivityProductListBinding
    private var ctx: Context? = null
    /**
     * Both services come from the same APIClient and are created with the activity object, before
     * onCreate runs.
     */
    private val productUtils: ProductUtils = APIClient.getClient().create(ProductUtils::class.java)
    private val cartUtils: CartUtils = APIClient.getClient().create(CartUtils::class.java)

    /**
     * Read from the intent in initialize; every fetch uses its category_id.
     */
    var subcategory: CategoryObject? = null
    /**
     * Page index starting at 1 that is sent to the server; reset to 1 when filters change and
     * raised by one on each scroll-to-end.
     */
    var curPage = 1
    val limit = 10
    /**
     * One list shared with the adapter; both fetch paths append to it on the main thread, and the
     * adapter is pointed at it again after each page.
     */
    var products = ArrayList<ProductObject>()
    var adapter: ProductListingListAdapter? = null
    private val app = Globals()
    /**
     * True while a request runs, so the scroll listener skips new requests; cleared on success and
     * in every error branch.
     */
    var isLoading = false
    /**
     * Becomes true when a page adds no items, which stops scroll-triggered loads until a new
     * filter result resets it.
     */
    var isMaxed = false

    private var popupMenu: MaterialPopupMenu? = null

    /**
     * Brand filter text passed as it stands into the filter request body; an empty string counts
     * as no brand filter.
     */
    var curBrands = ""
    var minPrice = 0.0
    /**
     * defaultMinPrice and defaultMaxPrice are the fixed bounds. minPrice and maxPrice hold the
     * current selection and are compared against them.
     */
    val defaultMinPrice = 0.0
    /**
     * Current upper price bound; it starts equal to defaultMaxPrice, so the unfiltered endpoint is
     * used until the user changes it.
     */
    var maxPrice = 310000.0
    val defaultMaxPrice = 310000.0

    private var scrollListener: InfiniteScrollListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // ctx is set before initialize because the popup menu, the layout manager and every later
        // dialog use it with !!.
        ctx = this
        initialize()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SEARCH_FILTER_CODE && resultCode == Activity.RESULT_OK) {
            // Missing extras fall back to the defaults, so a result without data acts like cleared
            // filters and goes to the plain endpoint.
            curBrands = data?.getStringExtra("curBrands") ?: ""
            minPrice = data?.getDoubleExtra("minPrice", defaultMinPrice) ?: defaultMinPrice
            maxPrice = data?.getDoubleExtra("maxPrice", defaultMaxPrice) ?: defaultMaxPrice
            curPage = 1
            // The results are cleared because both fetch paths append to products with addAll
            // rather than replacing them, and a new list may page again.
            products.clear()
            isMaxed = false

            // Example: curBrands "" with 0.0 and 310000.0 matches every default and calls
            // getProducts; changing only maxPrice to 5000.0 sends the filter body instead.
            if (curBrands == "" && minPrice == defaultMinPrice && maxPrice == defaultMaxPrice) {
                doGetProducts(subcategory!!.category_id, limit, curPage)
            } else {
                val params = MyRequestBuilder().filterProductsBody(
                    subcategory!!.category_id,
                    curBrands,
                    minPrice.toString(),
                    maxPrice.toString(),
                    curPage,
                    limit
                )
                doFilterProducts(params)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Adds the filter and more actions to the toolbar; returning true makes the menu shown.
        menuInflater.inflate(R.menu.menu_filter_navigator, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_filter -> {
                // The current filters are sent so the filter screen opens with the present
                // selection; its answer comes back in onActivityResult.
                val intent = Intent(ctx!!, SearchFilterActivity::class.java)
                intent.putExtra("categoryId", subcategory?.category_id)
                intent.putExtra("curBrands", curBrands)
                intent.putExtra("minPrice", minPrice)
                intent.putExtra("maxPrice", maxPrice)
                startActivityForResult(intent, SEARCH_FILTER_CODE)
                true
            }
            R.id.action_more -> {
                // The popup is anchored to the toolbar's more action view; if generateNavigator
                // gave null, the tap is consumed and nothing opens.
                if(popupMenu != null){
                    popupMenu!!.show(ctx!!, this.findViewById(R.id.action_more))
                }
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun initialize() {
        // Filters start at their defaults so the first load goes to the unfiltered endpoint.
        minPrice = defaultMinPrice
        maxPrice = defaultMaxPrice

        this.popupMenu = app.generateNavigator(ctx!!)

        // If the extra is missing or is not a CategoryObject, the safe cast gives null and no list
        // is set up and no request is made.
        subcategory = intent.getSerializableExtra("subcategory") as? CategoryObject
        if (subcategory != null) {
            // Example: "LENSES &amp; FILTERS" becomes "Lenses & filters". The text is lowercased,
            // the entity is replaced, and the first letter is uppercased.
            supportActionBar!!.title = subcategory!!.name.lowercase(Locale.getDefault())
                .replace("&amp;", "&", true).capitalize()
            supportActionBar!!.elevation = 0f

            // The adapter gets the same products list object plus two click callbacks, so later
            // appends appear after notifyDataSetChanged.
            adapter = ProductListingListAdapter(
                products,
                { product -> onProductClick(product) },
                { product -> onAddCartClick(product) }
            )
            val manager = LinearLayoutManager(ctx)
            binding.productListRecyclerView.layoutManager = manager
            binding.productListRecyclerView.adapter = adapter!!
            binding.productListRecyclerView.setHasFixedSize(true)
            // limit and the layout manager are handed to InfiniteScrollListener, which calls
            // onScrolledToEnd for this list.
            scrollListener = object : InfiniteScrollListener(limit, manager) {
                override fun onScrolledToEnd(firstVisibleItemPosition: Int) {
                    // After a page came back empty, no more pages are requested until new filters
                    // reset isMaxed.
                    if (isMaxed) {
                        return
                    }
                    if (!isLoading) {
                        // The flag is set here, on the main thread, so a second end event can't
                        // advance curPage before the request starts.
                        isLoading = true
                        curPage += 1
                        // Next page comes from the filter endpoint whenever any filter is set
                        GlobalScope.launch {
                            // The filter fields are read when the coroutine runs, and curPage has
                            // already been raised, so the request asks for the next page under the
                            // filters in effect then.
                            if (curBrands == "" && minPrice == defaultMinPrice && maxPrice == defaultMaxPrice) {
                                doGetProducts(subcategory!!.category_id, limit, curPage)
                            } else {
                                val params = MyRequestBuilder().filterProductsBody(
                                    subcategory!!.category_id,
                                    curBrands,
                                    minPrice.toString(),
                                    maxPrice.toString(),
                                    curPage,
                                    limit
                                )
                                doFilterProducts(params)
                            }
                        }
                        Log.d("TAG", "HERE LOAD MORE")
                    }
                }
            }
            binding.productListRecyclerView.addOnScrollListener(scrollListener!!)
            // First page of the unfiltered list; later pages come from the scroll listener.
            doGetProducts(subcategory!!.category_id, limit, curPage)
        }
    }

    private fun onProductClick(product: ProductObject) {
        Log.d("TAG", "product clicked")
        val intent = Intent(ctx, ProductActivity::class.java)
        // Only the product id is passed on to ProductActivity.
        intent.putExtra("productId", product.product_id)
        startActivity(intent)
    }

    private fun onAddCartClick(product: ProductObject) {
        Log.d("TAG", "added to cart")
        if (app.isLoggedIn(ctx!!)) {
            // Zero or negative stock shows the sold-out error, and no request is sent.
            if (product.quantity <= 0) {
                app.displayError(ctx!!, ctx!!.getString(R.string.error_product_sold_out))
                return
            }
            // Body for one unit of this product, with the two "0" values passed as they stand.
            val params = MyRequestBuilder().addToCartBody(
                product.product_id.toString(),
                "1",
                "0",
                "0"
            )
            doAddToCart(app.getSessionId(ctx!!), params)
        } else {
            // Guests go to LoginActivity instead, and nothing is added.
            startActivity(Intent(ctx, LoginActivity::class.java))
        }
    }

    /**
     * Fetches one page of the unfiltered list and appends it to products rather than returning it.
     * Errors hide the loader, clear isLoading and show either the server's first error or a
     * generic message.
     */
    fun doGetProducts(subcategoryId: Int, limit: Int, page: Int) {
        GlobalScope.launch {
            try {
                isLoading = true
                app.displayLoader(ctx!!, "Loading ...")
                val response = callGetProducts(subcategoryId, limit, page)
                app.hideLoader()
                isLoading = false

                // A response whose success is not 1, or which has no data, changes nothing and
                // shows no message.
                if (response.success == 1 && response.data != null) {
                    // List, adapter and view changes are posted to the main thread, because this
                    // coroutine runs on a background dispatcher.
                    GlobalScope.launch (Dispatchers.Main){
                        val oldCount = products.size
                        products.addAll(response.data)
                        // Example: 20 items before and an empty page gives 20 after, so isMaxed
                        // becomes true; a page of 4 items leaves paging open.
                        if (oldCount == products.size) {
                            isMaxed = true
                        }
                        // Setting the same list reference keeps the adapter in step before the
                        // whole list is redrawn.
                        adapter!!.products = products
                        adapter!!.notifyDataSetChanged()
                        // The empty label appears only when nothing has loaded at all, such as a
                        // first page with no items.
                        if (products.size == 0) {
                            binding.noDataLabel.visibility = View.VISIBLE
                            binding.productListRecyclerView.visibility = View.GONE
                        } else {
                            binding.noDataLabel.visibility = View.GONE
                            binding.productListRecyclerView.visibility = View.VISIBLE
                        }
                    }
                }
            } catch (err: HttpException) {
                app.hideLoader()
                isLoading = false

                // The error body is parsed as a GetProductsResponse to read its error list; if
                // parsing or reading the first entry throws, the nested catch shows the generic
                // error.
                try {
                    val gson = Gson()
                    val baseResponse: GetProductsResponse =
                        gson.fromJson(err.response()?.errorBody()?.string(), GetProductsResponse::class.java)
                    val errors = baseResponse.error
                    app.displayError(ctx!!, errors?.get(0))
                } catch (ex: Exception) {
                    app.displayGenericError(ctx!!)
                }
            } catch (err: IOException) {
                app.hideLoader()
                isLoading = false
                app.displayGenericError(ctx!!)
            }catch (err: Throwable){
                app.hideLoader()
                isLoading = false
                app.displayGenericError(ctx!!)
            }

        }
    }

    /**
     * Same flow as doGetProducts, but the page, limit and filters all travel inside the prepared
     * body, so paging depends on the caller building params with the current curPage.
     */
    fun doFilterProducts(params: RequestBody) {
        GlobalScope.launch {
            try {
                isLoading = true
                app.displayLoader(ctx!!, "Loading ...")
                val response = callFilterProducts(params)
                app.hideLoader()
                isLoading = false

                if (response.success == 1 && response.data != null) {
                    GlobalScope.launch (Dispatchers.Main){
                        val oldCount = products.size
                        // An empty filtered page sets isMaxed in the same way as the unfiltered
                        // path.
                        products.addAll(response.data)
                        if (oldCount == products.size) {
                            isMaxed = true
                        }

                        adapter!!.products = products
                        adapter!!.notifyDataSetChanged()
                        if (products.size == 0) {
                            binding.noDataLabel.visibility = View.VISIBLE
                            binding.productListRecyclerView.visibility = View.GONE
                        } else {
                            binding.noDataLabel.visibility = View.GONE
                            binding.productListRecyclerView.visibility = View.VISIBLE
                        }
                    }
                }
            } catch (err: HttpException) {
                app.hideLoader()
                isLoading = false

                try {
                    val gson = Gson()
                    val baseResponse: GetProductsResponse =
                        gson.fromJson(err.response()?.errorBody()?.string(), GetProductsResponse::class.java)
                    val errors = baseResponse.error
                    app.displayError(ctx!!, errors?.get(0))
                } catch (ex: Exception) {
                    app.displayGenericError(ctx!!)
                }
            } catch (err: IOException) {
                app.hideLoader()
                isLoading = false
                app.displayGenericError(ctx!!)
            }catch (err: Throwable){
                app.hideLoader()
                isLoading = false
                app.displayGenericError(ctx!!)
            }

        }
    }

    /**
     * Sends one add-to-cart request; success shows the cart_added alert, while a response without
     * success 1 or data shows nothing.
     */
    private fun doAddToCart(sessionId: String, params: RequestBody) {
        GlobalScope.launch {
            try {
                app.displayLoader(ctx!!, "Adding to cart ...")
                val response = callAddToCart(sessionId, params)
                app.hideLoader()

                if (response.success == 1 && response.data != null) {
                    val msg = ctx!!.getString(R.string.cart_added)
                    app.displayAlert(ctx!!, msg)
                }
            } catch (err: HttpException) {
                app.hideLoader()
                isLoading = false

                try {
                    val gson = Gson()
                    // Here the error body is read as an AddCartResponse to get its first error.
                    val baseResponse: AddCartResponse =
                        gson.fromJson(err.response()?.errorBody()?.string(), AddCartResponse::class.java)
                    val errors = baseResponse.error
                    app.displayError(ctx!!, errors?.get(0))
                } catch (ex: Exception) {
                    app.displayGenericError(ctx!!)
                }
            } catch (err: IOException) {
                app.hideLoader()
                isLoading = false
                app.displayGenericError(ctx!!)
            }catch (err: Throwable){
                app.hideLoader()
                isLoading = false
                app.displayGenericError(ctx!!)
            }

        }
    }

    /**
     * Thin wrapper over the Retrofit suspend call, which throws HttpException on a non-2xx status
     * and IOException on network failure; the calling methods catch both.
     */
    private suspend fun callGetProducts(categoryId: Int, limit: Int, page: Int): GetProductsResponse
    {
        return productUtils.getProducts(categoryId, limit, page)
    }

    private suspend fun callAddToCart(sessionId: String, params: RequestBody): AddCartResponse
    {
        return cartUtils.addToCart(sessionId, params)
    }

    /**
     * The filter request takes only the body, so page and limit must already be inside params.
     */
    private suspend fun callFilterProducts(params: RequestBody): GetProductsResponse
    {
        return productUtils.filterProducts(params)
    }
}
