/*
 * Shows the user's loyalty points summary as a list that loads more pages as the user scrolls
 * down. onCreate sets ctx and the help popup, then initialize sets up the action bar and the
 * adapter over the shared loyaltyObjects list, adds a scroll listener and requests page 1.
 * doGetRewardsSummary fetches one page through the CheckoutUtils service in a coroutine and
 * appends it on the main thread. isLoading, isMaxed and curPage are shared by the listener and the
 * coroutine and decide whether another page is requested. Failures are reported through the
 * Globals error helpers.
 */
package com.ixmeza.app.account

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.pwittchen.infinitescroll.library.InfiniteScrollListener
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenu
import com.google.gson.Gson
import com.ixmeza.app.R
import com.ixmeza.app.databinding.ActivityLoyaltyPointsSummaryBinding
import com.ixmeza.app.models.LoyaltySummaryObject
import com.ixmeza.app.models.LoyaltySummaryResponse
import com.ixmeza.app.utils.APIClient
import com.ixmeza.app.utils.CheckoutUtils
import com.ixmeza.app.utils.Globals

import java.io.IOException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import retrofit2.HttpException

class LoyaltySummaryActivity : AppCompatActivity() {
    lateinit var binding: ActivityLoyaltyPointsSummaryBinding
    var adapter: LoyaltySummaryAdapter? = null
    var ctx: Context? = null
    /**
     * True from the start of a request until its response or failure is handled.
     */
    var isLoading = false
    /**
     * Once set, it stays set for the life of this screen and stops all later scroll requests.
     */
    var isMaxed = false

    private var popupMenu: MaterialPopupMenu? = null

    private var scrollListener: InfiniteScrollListener? = null
    private var rewardsJob: Job? = null
    private val checkoutUtils: CheckoutUtils = APIClient.getClient().create(CheckoutUtils::class.java)

    /**
     * Last page that arrived successfully; it starts at 1 because page 1 is requested first.
     */
    var curPage = 1
    /**
     * Page size, used both for each request and by the scroll listener.
     */
    val limit = 10
    /**
     * The same list instance is handed to the adapter, so appending to it and notifying updates
     * the rows.
     */
    var loyaltyObjects: ArrayList<LoyaltySummaryObject> = ArrayList()

    val app = Globals()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoyaltyPointsSummaryBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Set before the help menu and initialize, which both dereference ctx with !!.
        ctx = this

        // Help button functionality
        popupMenu = app.generateHelpOptions(ctx!!)

        // Called after setContentView so the binding's views are attached.
        initialize()
    }

    override fun onDestroy() {
        // A page request still in flight is dropped so it no longer holds this screen; a new
        // screen loads page 1 again.
        rewardsJob?.cancel()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_help, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.help_menu) {
            popupMenu?.show(ctx!!, findViewById<View>(R.id.help_menu))
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    fun initialize() {
        // setup actionbar
        val actionBar = supportActionBar!!
        actionBar.title = ctx!!.getString(R.string.loyalty_points_summary)
        actionBar.setElevation(0F)

        adapter = LoyaltySummaryAdapter(loyaltyObjects)
        val manager = LinearLayoutManager(ctx)
        binding.loyaltySummaryRecyclerView.layoutManager = manager
        binding.loyaltySummaryRecyclerView.adapter = adapter
        binding.loyaltySummaryRecyclerView.setHasFixedSize(true)

        scrollListener =
            object : InfiniteScrollListener(limit, manager) {
                override fun onScrolledToEnd(firstVisibleItemPosition: Int) {
                    // Triggered only when new data needs to be appended to the list

                    if(isMaxed) {
                        return
                    }

                    // isLoading blocks a second request while one is in flight; curPage advances
                    // only when the next page arrives, so a failed page is asked for again.
                    if(!isLoading) {
                        // After page 2 has loaded, for example, this asks for page 3.
                        doGetRewardsSummary(app.getSessionId(ctx!!), limit, curPage + 1)
                    }
                }
            }

        binding.loyaltySummaryRecyclerView.addOnScrollListener(scrollListener!!)

        doGetRewardsSummary(
            sessionId = app.getSessionId(ctx!!),
            limit = limit,
            page = curPage,
        )
    }

    fun doGetRewardsSummary(
        sessionId: String,
        limit: Int,
        page: Int
    ) {
        // Runs on the default dispatcher, so list and view updates are posted to Dispatchers.Main
        // below. isLoading is set here, on the calling (main) thread, so a second scroll-end sees
        // it before the coroutine starts.
        isLoading = true
        // The job is kept so onDestroy can cancel it.
        rewardsJob = GlobalScope.launch {
            try {
                app.displayLoader(ctx!!, "Loading ...")

                val response = callGetRewardsSummary(
                    sessionId = sessionId,
                    limit = limit,
                    page = page,
                )

                // The loader is hidden before the result is checked, so a response with success
                // other than 1, or with null data, leaves the screen unchanged and shows no
                // message.
                app.hideLoader()

                isLoading = false

                if (response.success == 1) {
                    if (response.data != null) {
                        // A null summary throws here and reaches the Throwable branch below, which
                        // shows the generic error.
                        val summary = response.data.summary!!
                        curPage = page

                        // Views and the list they show may only be touched on the main thread.
                        GlobalScope.launch(Dispatchers.Main) {
                            val beforeCount = loyaltyObjects.size;

                            loyaltyObjects.addAll(summary)

                            // With 10 rows before and an empty page, the count stays at 10 and
                            // paging stops. A short page, such as 4 of 10, does not stop it, so
                            // the next scroll still asks for one more page.
                            if(beforeCount == loyaltyObjects.size) {
                                // Nothing added, so there are no more pages
                                isMaxed = true
                            }

                            adapter!!.loyaltyObjects = loyaltyObjects
                            adapter!!.notifyDataSetChanged()

                            // The empty-list label shows only when no page has added any entries.
                            if (loyaltyObjects.size == 0) {
                                binding.noDataLabel.visibility = View.VISIBLE
                                binding.loyaltySummaryRecyclerView.visibility = View.GONE
                            } else {
                                binding.noDataLabel.visibility = View.GONE
                                binding.loyaltySummaryRecyclerView.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            } catch (httpException: HttpException) {
                app.hideLoader()
                isLoading = false
                try {
                    val gson = Gson()
                    // The error body is read as a LoyaltySummaryResponse and its first error is
                    // shown. A missing body, bad JSON or an empty error list throws and falls back
                    // to the generic error.
                    val response = gson.fromJson(
                        httpException.response()?.errorBody()?.string(),
                        LoyaltySummaryResponse::class.java
                    )

                    app.displayError(ctx!!, response.error?.get(0))
                } catch (_: Exception) {
                    app.displayGenericError(ctx!!)
                }
            } catch (ioException: IOException) {
                app.hideLoader()
                isLoading = false
                app.displayGenericError(ctx!!)
            } catch (ex: Throwable) {
                app.hideLoader()
                isLoading = false
                // A request cancelled at onDestroy shows nothing on the closed screen.
                if (ex !is CancellationException) app.displayGenericError(ctx!!)
            }
        }
    }

    /**
     * Suspends until the service returns a page; HTTP and IO failures surface as the exceptions
     * handled by the caller.
     */
    private suspend fun callGetRewardsSummary(
        sessionId: String,
        limit: Int,
        page: Int
    ): LoyaltySummaryResponse {
        return checkoutUtils.getRewardsSummary(
            sessionId,
            limit,
            page
        )
    }

}
