/*
 * Hosts a three-tab pager of home, browse and account pages under a header with cart, search and
 * help controls. onCreate wires the views and listeners, and may jump to a tab passed in the
 * "preselected" extra. For a logged-in user, onResume fetches the cart count and may send the
 * Firebase instance token to the account service. Network calls run in GlobalScope coroutines
 * through service clients created from APIClient. Results that touch views are posted back to the
 * main dispatcher, where setupCartCounter updates the badge.
 */
package com.ixmeza.app.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenu
import com.google.android.material.tabs.TabLayout
import com.google.firebase.iid.FirebaseInstanceId
import com.ixmeza.app.checkout.CartActivity
import com.ixmeza.app.databinding.ActivityMainBinding
import com.ixmeza.app.models.GetCartCountResponse
import com.ixmeza.app.models.LoginResponse
import com.ixmeza.app.registration.LoginActivity
import com.ixmeza.app.utils.APIClient
import com.ixmeza.app.utils.AccountUtils
import com.ixmeza.app.utils.CartUtils
import com.ixmeza.app.utils.Globals
import com.ixmeza.app.utils.MyRequestBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.RequestBody

class MainActivity : AppCompatActivity() {

    private lateinit var binding : ActivityMainBinding
    /**
     * Holds the activity itself once onCreate runs; the listeners and onResume read it with !!, so
     * they depend on onCreate having set it first.
     */
    private var ctx: Context? = null
    private var badge: TextView? = null
    private val accountUtils = APIClient.getClient().create(AccountUtils::class.java)
    private val cartUtils = APIClient.getClient().create(CartUtils::class.java)
    private var popupMenu: MaterialPopupMenu? = null

    private val app = Globals()
    /**
     * Becomes true once a token upload has been started, after which later onResume calls on this
     * instance skip the token lookup.
     */
    private var didUpdatePushId = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ctx = this
        badge = binding.header.homeCartBadge

        popupMenu = app.generateHelpOptions(ctx!!)

        val mainPagerAdapter = MainPageAdapter(this, supportFragmentManager)
        binding.mainViewPager.adapter = mainPagerAdapter
        binding.mainTabLayout.setupWithViewPager(binding.mainViewPager)

        // Sets currentItem explicitly when a tab is selected, on top of the link already made by
        // setupWithViewPager.
        binding.mainTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                Log.d("TAG", "Reselected")
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                Log.d("TAG", "Unselected")
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                Log.d("TAG", "Selected " + tab!!.position)
                binding.mainViewPager.currentItem = tab.position
            }

        })

        // Logged-out users are sent to LoginActivity instead of the cart.
        binding.header.cartBtn.setOnClickListener {
            if (app.isLoggedIn(ctx!!)) {
                val intent = Intent(ctx, CartActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(ctx, LoginActivity::class.java)
                startActivity(intent)
            }

        }


        // handle user searching
        binding.header.headerSearchText?.setOnEditorActionListener { v, actionId, event ->
            if (v.text.toString() != "") {
                // Only non-empty text opens SearchActivity, passing the query under the
                // "searchText" extra; text of only spaces still counts as non-empty.
                val intent = Intent(ctx, SearchActivity::class.java)
                intent.putExtra("searchText", v.text.toString())
                startActivity(intent)
            }

            // Returning true marks every editor action as handled, including when the query is
            // empty.
            true
        }
        // end header search

        binding.header.helpBtn.setOnClickListener {

            popupMenu?.show(ctx!!, binding.header.helpBtn);

        }

        // -1 stands for a missing extra; for example preselected=2 selects the account tab, while
        // an index with no tab makes getTabAt return null so nothing is selected.
        val preSelect = intent.getIntExtra("preselected", -1)

        if (preSelect != -1) {
            binding.mainTabLayout.getTabAt(preSelect)?.select()
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the badge count is fetched again each time the activity returns
        // to the foreground.
        if (app.getUser(ctx!!).is_logged_in) {
            doGetCartCount(app.getSessionId(ctx!!))
            if (!didUpdatePushId) {
                FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        return@addOnCompleteListener
                    }

                    // The login state is checked again because this callback runs later than the
                    // check at the top of onResume.
                    if (task.result != null && app.isLoggedIn(ctx!!)) {
                        val token = task.result?.token
                        val params = MyRequestBuilder().updatePushIdBody(token!!)
                        doUpdatePushId(app.getSessionId(ctx!!), params)
                        didUpdatePushId = true
                    }

                    Log.d("TEST", "there is a token ${task.result?.token}")
                }
            }
        }

    }

    /**
     * A count above zero shows the badge with the number, e.g. 3 shows "3"; zero or a negative
     * count hides it and clears its text.
     */
    fun setupCartCounter(cartCount: Int) {
        if (badge != null) {
            if (cartCount > 0) {
                badge?.visibility = View.VISIBLE
                badge?.text = cartCount.toString()
            } else {
                badge?.visibility = View.GONE
                badge?.text = ""
            }
        }

    }

    fun doGetCartCount(sessionId: String) {
        GlobalScope.launch {
            try {
                val getCartCountResponse: GetCartCountResponse = callGetCartCount(sessionId)
                // Only success == 1 with a data map updates the badge; a map without "total"
                // counts as 0 and hides it.
                if (getCartCountResponse.success == 1 && getCartCountResponse.data != null) {
                    val cartData = getCartCountResponse.data
                    // Views may only be changed on the main thread, so the badge update is
                    // switched to Dispatchers.Main.
                    GlobalScope.launch(Dispatchers.Main) {
                        setupCartCounter(cartData["total"] ?: 0)
                    }
                }

            } catch (e: Throwable) {
                // Any failure in the request or response handling ends here and leaves the badge
                // as it was.
                app.hideLoader()
            }
        }
    }

    private suspend fun callGetCartCount(sessionId: String): GetCartCountResponse {
        return cartUtils.getCartCount(sessionId)
    }

    private fun doUpdatePushId(sessionId: String, params: RequestBody) {
        GlobalScope.launch {
            try {
                // The response is not used and failures are swallowed; didUpdatePushId is already
                // true by then, so this instance does not try again.
                callUpdatePushId(sessionId, params)
            } catch (e: Throwable) {}
        }
    }

    private suspend fun callUpdatePushId(sessionId: String, params: RequestBody): LoginResponse {
        return accountUtils.updatePushId(sessionId, params)
    }
}
