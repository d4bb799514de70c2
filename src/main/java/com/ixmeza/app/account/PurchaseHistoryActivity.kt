/*
 * Lists the user's order history ten orders per page and fetches the next page when the list is
 * scrolled to its end. onCreate inflates the binding and builds the help popup, then initialize
 * sets up the toolbar, adapter and scroll listener and asks for page 1. doGetOrderHistory calls
 * OrderUtils in a coroutine, records the page number, and on the main thread appends the orders to
 * the list the adapter shares. The flags isLoading and isMaxed, and curPage, are shared between
 * the scroll listener and that coroutine, and they decide whether another request is sent. Every
 * failure hides the loader and shows an error dialog from Globals.
 */
package com.ixmeza.app.account

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.pwittchen.infinitescroll.library.InfiniteScrollListener
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenu
import com.google.gson.Gson
import com.ixmeza.app.R
import com.ixmeza.app.databinding.ActivityPurchaseHistoryBinding
import com.ixmeza.app.models.GetOrderHistoryResponse
import com.ixmeza.app.models.OrderHistoryObject
import com.ixmeza.app.utils.APIClient
import com.ixmeza.app.utils.Globals
import com.ixmeza.app.utils.OrderUtils

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.HttpException

class PurchaseHistoryActivity : AppCompatActivity() {

    lateinit var binding: ActivityPurchaseHistoryBinding
    /**
     * The API client is built when the activity object is constructed, before onCreate runs.
     */
    private val orderUtils = APIClient.getClient().create(OrderUtils::class.java)

    lateinit var ctx: Context
    /**
     * curPage holds the last page that loaded; it starts at 1, the page requested first.
     */
    var curPage = 1
    val limit = 10
    var isLoading = false
    /**
     * isMaxed becomes true once a page adds no orders, and after that scrolling sends no more
     * requests.
     */
    var isMaxed = false
    lateinit var adapter: PurchaseHistoryListAdapter

    /**
     * The adapter receives this same list, so appending to it grows the adapter's data.
     */
    var historyObjects = ArrayList<OrderHistoryObject>()

    val app = Globals()
    private lateinit var scrollListener: InfiniteScrollListener
    private var popupMenu: MaterialPopupMenu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPurchaseHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ctx = this
        // The popup is built once, before the menu can be tapped.
        popupMenu = app.generateHelpOptions(ctx)

        initialize()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_help, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A help tap is always consumed, even when the popup is null and nothing appears.
        if(item.itemId == R.id.help_menu){
            popupMenu?.let {
                val view = findViewById<View>(R.id.help_menu)
                it.show(ctx, view)
            }
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    fun initialize(){
        // Set up toolbar
        val supportActionBar: ActionBar? = supportActionBar
        // The !! throws if the activity's theme provides no action bar.
        supportActionBar!!.title = ctx.getString(R.string.purchase_history)
        supportActionBar.elevation = 0F

        adapter = PurchaseHistoryListAdapter(historyObjects)
        val llm = LinearLayoutManager(ctx)
        binding.purchaseHistoryRecyclerView.layoutManager = llm
        binding.purchaseHistoryRecyclerView.adapter = adapter
        binding.purchaseHistoryRecyclerView.setHasFixedSize(true)
        // The page size is also passed to the listener, together with the layout manager it uses
        // to find the end of the list.
        scrollListener = object: InfiniteScrollListener(limit, llm){
            override fun onScrolledToEnd(firstVisibleItemPosition: Int) {
                if(isMaxed){
                    return
                }
                if(!isLoading){
                    // The page number advances only when the next page arrives, so a failed page
                    // is asked for again; isLoading keeps a second scroll-end from sending another
                    // request while one is running.
                    doGetOrderHistory(
                            app.getSessionId(ctx),
                            limit,
                            curPage + 1
                    )
                }
            }
        }

        binding.purchaseHistoryRecyclerView.addOnScrollListener(scrollListener)
        // The first request uses curPage, which is still 1 here.
        doGetOrderHistory(
                app.getSessionId(ctx),
                limit,
                curPage
        )
    }

    private suspend fun callGetOrderHistory(sessionId: String, limit: Int, curPage: Int): GetOrderHistoryResponse =
        orderUtils.getOrderHistory(sessionId, limit, curPage)

    fun doGetOrderHistory(sessionId: String, limit: Int, curPage: Int){
        // The request runs off the main thread; list, adapter and view changes are posted to
        // Dispatchers.Main. isLoading is set here, on the calling (main) thread, so a second
        // scroll-end sees it before the coroutine starts.
        isLoading = true
        // The coroutine is tied to no lifecycle, so it keeps running after the activity finishes.
        GlobalScope.launch{
            try{
                app.displayLoader(ctx, "Loading ...")
                val response = callGetOrderHistory(sessionId, limit, curPage)
                app.hideLoader()
                isLoading = false
                val historyObjects = response.data
                // On a failed or empty reply the method returns without an error message and
                // leaves curPage and the list unchanged, so the next scroll-end asks for the same
                // page.
                if(response.success != 1 || historyObjects == null){
                    return@launch
                }
                this@PurchaseHistoryActivity.curPage = curPage

                // Update UI
                GlobalScope.launch(Dispatchers.Main){
                    val oldTotal = this@PurchaseHistoryActivity.historyObjects.size
                    this@PurchaseHistoryActivity.historyObjects.addAll(historyObjects)
                    // Only a page that adds nothing sets isMaxed. With 10 orders loaded, a page of
                    // 4 makes 14 and allows another request; an empty page after it leaves 14 and
                    // stops the paging.
                    if(oldTotal == this@PurchaseHistoryActivity.historyObjects.size){
                        isMaxed = true
                    }
                    // This assigns the same list again; notifyDataSetChanged then rebinds every
                    // row.
                    adapter.historyObjects = this@PurchaseHistoryActivity.historyObjects
                    adapter.notifyDataSetChanged()
                    // The list is empty only when the first page itself returned no orders, and
                    // then the empty label replaces the list.
                    if(this@PurchaseHistoryActivity.historyObjects.size == 0){
                        binding.noDataLabel.visibility = View.VISIBLE
                        binding.purchaseHistoryRecyclerView.visibility = View.GONE
                    }else{
                        binding.noDataLabel.visibility = View.GONE
                        binding.purchaseHistoryRecyclerView.visibility = View.VISIBLE
                    }
                }
            }catch(e: HttpException) {
                app.hideLoader()
                isLoading = false
                try{
                    val gson = Gson()
                    // The error body is read as the same response type; a missing body, bad JSON
                    // or a missing or empty error list all end in the generic error.
                    val errorResponse = gson.fromJson(e.response()?.errorBody()?.string(), GetOrderHistoryResponse::class.java)
                    val errors = errorResponse.error
                    // Only the first error message in the list is shown.
                    app.displayError(ctx, errors?.get(0))
                }catch(exception: Exception){
                    app.displayGenericError(ctx)
                }
            }catch(e: IOException) {
                app.hideLoader()
                isLoading = false
                app.displayGenericError(ctx)
            }catch(e: Throwable) {
                app.hideLoader()
                isLoading = false
                app.displayGenericError(ctx)
            }
        }
    }
}
