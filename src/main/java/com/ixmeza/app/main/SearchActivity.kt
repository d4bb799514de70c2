/*
 * Shows paged product search results for a text query, lets the user open a product or add it to
 * the cart, and keeps a cart-count badge up to date. onCreate builds the view and help popup, then
 * initialize wires the list adapter, the infinite-scroll listener, the search box and the cart
 * button, and runs a first search when the launching intent carried a query. doSearchProduct
 * fetches one page on a background coroutine, appends it to the shared products list and posts
 * view updates to the main dispatcher. curPage, isLoading and isMaxed together decide which page
 * is asked for next and when paging stops. A successful add-to-cart triggers doGetCartCount, which
 * also runs on each resume for a logged-in user.
 */
package com.ixmeza.app.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.pwittchen.infinitescroll.library.InfiniteScrollListener
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenu
import com.google.gson.Gson
import com.ixmeza.app.R
import com.ixmeza.app.checkout.CartActivity
import com.ixmeza.app.databinding.ActivitySearchBinding
import com.ixmeza.app.models.AddCartResponse
import com.ixmeza.app.models.GetCartCountResponse
import com.ixmeza.app.models.GetProductsResponse
import com.ixmeza.app.models.ProductObject
import com.ixmeza.app.registration.LoginActivity
import com.ixmeza.app.subcategory.ProductActivity
import com.ixmeza.app.utils.APIClient
import com.ixmeza.app.utils.CartUtils
import com.ixmeza.app.utils.Globals
import com.ixmeza.app.utils.MyRequestBuilder
import com.ixmeza.app.utils.SearchUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import retrofit2.HttpException
import java.io.IOException

class SearchActivity : AppCompatActivity() {
    private var ctx: Context? = null
    lateinit var binding: ActivitySearchBinding
    /**
     * Both Retrofit services are created from the shared APIClient when the activity instance is
     * constructed, before onCreate runs.
     */
    private val searchUtils: SearchUtils = APIClient.getClient().create(
        SearchUtils::class.java
    )
    private val cartUtils: CartUtils = APIClient.getClient().create(
        CartUtils::class.java
    )
    private val app = Globals()
    private var screenWidth = 0
    private var popupMenu: MaterialPopupMenu? = null
    private var scrollListener: InfiniteScrollListener? = null
    /**
     * isLoading is true from the start of a page request until its coroutine ends, on success or
     * on any failure path.
     */
    var isLoading: Boolean = false;
    /**
     * Set once a page adds no items; only a new query from the search box clears it.
     */
    var isMaxed: Boolean = false
    /**
     * Last page that loaded successfully; scrolling asks for curPage + 1, and a new query starts
     * again at 1.
     */
    var curPage: Int = 1;
    /**
     * Used both as the page size sent to the API and as the threshold given to
     * InfiniteScrollListener.
     */
    val limit: Int = 10;
    /**
     * The same list instance is handed to the adapter, appended to from a background coroutine and
     * cleared on a new query.
     */
    var products = ArrayList<ProductObject>()
    var adapter: SearchListAdapter? = null;
    private var badge: TextView? = null;
    var searchField: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)

        setContentView(binding.root)
        ctx = this
        popupMenu = app.generateHelpOptions(this)
        val wm = ctx!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        screenWidth = outMetrics.widthPixels


        binding.header.helpBtn.setOnClickListener {
            popupMenu?.show(ctx!!, binding.header.helpBtn)
        }
        initialize()
    }


    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so the badge picks up cart changes made elsewhere;
        // a guest makes no request.
        if (app.getUser(ctx!!).is_logged_in) {
            doGetCartCount(app.getSessionId(ctx!!))
        }
    }

    fun initialize() {
        // A missing extra becomes an empty query, which skips the first search at the end of
        // initialize.
        val searchText = intent.getStringExtra("searchText")
        this.searchField = searchText ?: ""

        badge = binding.header.homeCartBadge

        // The first lambda opens the product screen and the second adds it to the cart.
        adapter = SearchListAdapter(products, {
            onProductClick(it)
        }, {
            onAddCartClick(it)
        })

        var layoutManager = LinearLayoutManager(ctx!!)
        binding.searchResultRecyclerView.layoutManager = layoutManager
        binding.searchResultRecyclerView.adapter = adapter
        binding.searchResultRecyclerView.setHasFixedSize(true)

        scrollListener = object : InfiniteScrollListener(limit, layoutManager) {
            override fun onScrolledToEnd(firstVisibleItemPosition: Int) {
                // After an empty page no further pages are requested for this query.
                if (isMaxed) {
                    return
                }
                // isLoading blocks a second page request while one is in flight. curPage is
                // advanced only when the page arrives, so a failed page is asked for again.
                if (!isLoading) {
                    doSearchProduct(searchField, limit, curPage + 1)
                }
            }
        }
        binding.searchResultRecyclerView.addOnScrollListener(scrollListener!!)
        binding.header.headerSearchText?.setText(this.searchField)
        // An empty field starts no search, but returning true still consumes the editor action. A
        // new query resets paging: curPage 1, an empty list and isMaxed cleared, then page 1 is
        // requested.
        binding.header.headerSearchText?.setOnEditorActionListener(TextView.OnEditorActionListener{ v, actionId, event ->
            if(v.text.toString() != "") {
                this.searchField = v.text.toString()
                curPage =  1
                products.clear()
                isMaxed = false
                doSearchProduct(this.searchField, limit, curPage)
            }
            true
        })

        // A guest is sent to login instead of the cart.
        binding.header.cartBtn.setOnClickListener {
            if (app.isLoggedIn(ctx!!)) {
                val intent = Intent(ctx!!, CartActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(ctx!!, LoginActivity::class.java)
                startActivity(intent)
            }
        }


        // Loads page 1 for the query passed in the intent.
        if(searchField != "") this.doSearchProduct(this.searchField, this.limit, this.curPage)

    }

    /**
     * A count of 0 or less hides the badge and blanks its text; for example 3 shows "3".
     */
    fun setupCartCounter(cartCount: Int) {
        badge?.apply {
            if (cartCount > 0) {
                visibility = View.VISIBLE
                text = cartCount.toString()
            } else {
                visibility = View.GONE
                text = ""
            }
        }
    }


    private fun onProductClick(product: ProductObject) {
        Log.d("TAG", "product clicked");
        val intent = Intent(ctx!!, ProductActivity::class.java)
        intent.putExtra("productId", product.product_id)
        startActivity(intent)
    }

    /**
     * Guests go to login. A product with quantity 0 or less shows the sold-out error without a
     * network call. Otherwise the request body is built from the product id and fixed values.
     */
    private fun onAddCartClick(product: ProductObject) {
        Log.d("TAG", "added to cart");
        if (app.isLoggedIn(ctx!!)) {
            if (product.quantity <= 0) {
                val error = ctx!!.getString(R.string.error_product_sold_out)
                app.displayError(ctx!!, error)
            } else {
                val params = MyRequestBuilder()
                    .addToCartBody(product.product_id.toString(), "1", "0", "0")
                doAddToCart(app.getSessionId(ctx!!), params)
            }
        } else {
            val intent = Intent(ctx!!, LoginActivity::class.java)
            startActivity(intent)
        }
    }

    fun doSearchProduct(searchField: String, limit: Int, page: Int) {
        // Set on the calling (main) thread, so a second scroll-end sees it before this launch runs.
        isLoading = true
        GlobalScope.launch {
            try {
                app.displayLoader(ctx!!, "Loading ...");
                val response = callDoSearchProduct(searchField, limit, page)
                app.hideLoader()
                isLoading = false
                // A response without success 1 or without data leaves the list and paging state
                // unchanged and shows no message.
                if (response.success == 1 && response.data != null) {
                    // Only a page that arrived advances curPage, so the next scroll-end asks for
                    // the page after it.
                    curPage = page
                    val prevSize = products.size
                    products.addAll(response.data!!)
                    // A page that adds nothing marks the end; for example, 20 items followed by an
                    // empty page 3 leaves the size at 20, so isMaxed becomes true.
                    if (prevSize == products.size) {
                        isMaxed = true
                    }

                    // The list was changed on a background thread; the adapter is refreshed and
                    // the views are toggled on the main thread.
                    GlobalScope.launch(Dispatchers.Main) {
                        adapter!!.products = products
                        adapter!!.notifyDataSetChanged()
                        // The no-data label appears only when the whole result list is empty, not
                        // when a later page comes back empty.
                        if (products.size == 0) {
                            binding.noDataLabel.visibility = View.VISIBLE
                            binding.searchResultRecyclerView.visibility = View.GONE
                        } else {
                            binding.noDataLabel.visibility = View.GONE
                            binding.searchResultRecyclerView.visibility = View.VISIBLE
                        }
                    }

                }
            } catch (e: HttpException) {
                app.hideLoader()
                isLoading = false
                try {
                    val gson = Gson()
                    val errorResponse: GetProductsResponse = gson.fromJson(
                        e.response()?.errorBody()?.string(),
                        GetProductsResponse::class.java
                    )
                    app.displayError(ctx!!, errorResponse.error?.get(0))
                } catch (e: Exception) {
                    app.displayGenericError(ctx!!)
                }
            } catch (t: IOException) {
                app.hideLoader()
                isLoading = false
                app.displayGenericError(ctx!!)
            } catch (t: Throwable) {
                app.hideLoader()
                isLoading = false
                app.displayGenericError(ctx!!)
            }
        }
    }


    /**
     * On success the user sees a confirmation and the badge count is fetched again.
     */
    private fun doAddToCart(sessionId: String, params: RequestBody) {
        GlobalScope.launch {
            try {
                app.displayLoader(ctx!!, "Adding to cart ...");
                val response = callAddToCart(sessionId, params)
                app.hideLoader()
                if (response.success == 1 && response.data != null) {
                    val message = ctx!!.getString(R.string.cart_added)
                    app.displayAlert(ctx!!, message)
                    doGetCartCount(app.getSessionId(ctx!!))
                }
            } catch (e: HttpException) {
                app.hideLoader()
                isLoading = false
                try {
                    val gson = Gson()
                    val errorResponse: AddCartResponse = gson.fromJson(
                        e.response()?.errorBody()?.string(),
                        AddCartResponse::class.java
                    )
                    app.displayError(ctx!!, errorResponse.error?.get(0))
                } catch (e: Exception) {
                    app.displayGenericError(ctx!!)
                }
            } catch (t: IOException) {
                app.hideLoader()
                isLoading = false
                app.displayGenericError(ctx!!)
            } catch (t: Throwable) {
                app.hideLoader()
                isLoading = false
                app.displayGenericError(ctx!!)
            }
        }
    }

    /**
     * Only updates the badge. Failures are silent apart from hiding the loader.
     */
    private fun doGetCartCount(sessionId: String) {
        GlobalScope.launch {
            try {
                val response = callGetCartCount(sessionId);
                if (response.success == 1 && response.data != null) {
                    val data = response.data!!;
                    GlobalScope.launch(Dispatchers.Main) {
                        // A missing "total" entry becomes 0, which hides the badge.
                        val cartCount = data.get("total");
                        setupCartCounter(cartCount ?: 0)
                    }
                }
            } catch (e: HttpException) {
                app.hideLoader()
            } catch (t: IOException) {
                app.hideLoader()
            } catch (t: Throwable) {
                app.hideLoader()
            }
        }
    }

    /**
     * These suspend wrappers only forward to the Retrofit services. They are called from the
     * coroutines launched above.
     */
    private suspend fun callDoSearchProduct(
        searchField: String,
        limit: Int,
        page: Int
    ): GetProductsResponse {
        return searchUtils.searchProduct(
            searchField,
            limit,
            page
        )
    }

    private suspend fun callAddToCart(sessionId: String, params: RequestBody): AddCartResponse {
        return cartUtils.addToCart(sessionId, params)
    }


    private suspend fun callGetCartCount(sessionId: String): GetCartCountResponse {
        return cartUtils.getCartCount(sessionId)
    }


}
