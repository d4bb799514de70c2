/*
 * Shows one of two layouts depending on whether the stored user is logged in, and re-checks this
 * every time the fragment resumes. The buttons open account activities, or an in-app browser that
 * receives a page URL and title as extras. For a logged-in user with a session id, a background
 * coroutine fetches total rewards and writes them into the loyalty button label on the main
 * thread. Logout calls the server only when a session id exists, then clears the stored session
 * and user whether or not that call succeeded, and refreshes the layout on the main thread.
 */
package com.ixmeza.app.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.ixmeza.app.R
import com.ixmeza.app.account.AccountInfoActivity
import com.ixmeza.app.account.LoyaltySummaryActivity
import com.ixmeza.app.account.PurchaseHistoryActivity
import com.ixmeza.app.databinding.FragmentAccountBinding
import com.ixmeza.app.models.GetTotalRewardsResponse
import com.ixmeza.app.models.LogoutResponse
import com.ixmeza.app.registration.LoginActivity
import com.ixmeza.app.registration.RegistrationActivity
import com.ixmeza.app.utils.APIClient
import com.ixmeza.app.utils.AccountUtils
import com.ixmeza.app.utils.Globals
import com.ixmeza.app.utils.LoginUtils

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.HttpException

class AccountFragment : Fragment() {

    private lateinit var binding: FragmentAccountBinding
    /**
     * Set from the hosting activity in onCreateView and dereferenced with !! by every listener and
     * by checkIfLoggedIn, so these all depend on onCreateView having run first.
     */
    private var ctx: Context? = null

    /**
     * Retrofit services are built once per fragment instance from the shared client; only the
     * suspend wrappers at the bottom use them.
     */
    private val accountUtils: AccountUtils =
        APIClient.getClient().create(
            AccountUtils::class.java
        )

    private val loginUtils: LoginUtils =
        APIClient.getClient().create(
            LoginUtils::class.java
        )

    private val app = Globals()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance keeps these fields across configuration changes, while the views are
        // inflated again each time, so binding is reassigned in onCreateView.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentAccountBinding.inflate(inflater, container, false)

        // This must be assigned before onViewCreated calls initialize, because checkIfLoggedIn
        // reads the user through ctx immediately.
        ctx = activity as Context

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initialize()
    }

    override fun onResume() {
        super.onResume()

        // Re-checking here lets the layout switch after returning from LoginActivity. On first
        // display, initialize has already run the check, so two rewards requests can start.
        checkIfLoggedIn()
    }

    private fun initialize () {

        checkIfLoggedIn()

        binding.loginBtn.setOnClickListener {
            activity?.startActivity(Intent(ctx, LoginActivity::class.java))
        }

        binding.signUpBtn.setOnClickListener {
            activity?.startActivity(Intent(ctx, RegistrationActivity::class.java))
        }

        binding.accountInfoBtn.setOnClickListener {
            activity?.startActivity(Intent(ctx, AccountInfoActivity::class.java))

        }

        binding.purchaseHistoryBtn.setOnClickListener {
            activity?.startActivity(Intent(ctx, PurchaseHistoryActivity::class.java))
        }

        binding.loyaltyPointsBtn.setOnClickListener {
            activity?.startActivity(Intent(ctx, LoyaltySummaryActivity::class.java))
        }

        binding.earnPointsBtn.setOnClickListener {
            val intent = Intent(ctx, InAppBrowserActivity::class.java)
            intent.putExtra("pageUrl", ctx!!.getString(R.string.url_loyalty))
            intent.putExtra("pageTitle", ctx!!.getString(R.string.henrys_loyalty_points))
            activity?.startActivity(intent)
        }

        binding.faqsBtn.setOnClickListener {
            val intent = Intent(ctx, InAppBrowserActivity::class.java)
            intent.putExtra("pageUrl", ctx!!.getString(R.string.url_faqs))
            intent.putExtra("pageTitle", ctx!!.getString(R.string.faqs))
            activity?.startActivity(intent)
        }

        // These open the same pages, with the same extras, as earnPointsBtn and faqsBtn.
        binding.earnPointsBtn2.setOnClickListener {
            val intent = Intent(ctx, InAppBrowserActivity::class.java)
            intent.putExtra("pageUrl", ctx!!.getString(R.string.url_loyalty))
            intent.putExtra("pageTitle", ctx!!.getString(R.string.henrys_loyalty_points))
            activity?.startActivity(intent)
        }

        binding.faqsBtn2.setOnClickListener {
            val intent = Intent(ctx, InAppBrowserActivity::class.java)
            intent.putExtra("pageUrl", ctx!!.getString(R.string.url_faqs))
            intent.putExtra("pageTitle", ctx!!.getString(R.string.faqs))
            activity?.startActivity(intent)
        }

        binding.logoutBtn.setOnClickListener {
            // The coroutine runs on GlobalScope's default dispatcher and is not tied to the
            // fragment's lifecycle.
            GlobalScope.launch {
                
                //Logout only if logged in
                if (app.getUser(ctx!!).session_id.isNotEmpty()) {

                    app.displayLoader(ctx!!, "Logging out ...")

                    // The response is not inspected. Every failure type only hides the loader, so
                    // the local sign-out below still happens.
                    try {
                        val logoutResponse = callLogout(app.getUser(ctx!!).session_id)

                        app.hideLoader()

                    }
                    catch (throwable: HttpException) {
                        app.hideLoader()

                    } catch (throwable: IOException) {
                        app.hideLoader()

                    } catch (throwable: Throwable) {
                        app.hideLoader()

                    }

                }
                
                // Remove session and user
                app.removeSessionAndUser(ctx!!)

                // checkIfLoggedIn changes view visibility, so it is switched back to the main
                // thread here.
                GlobalScope.launch(Dispatchers.Main) {
                    checkIfLoggedIn()

                }

            }

        }

    }

    /**
     * The layout toggle runs synchronously, so callers must be on the main thread; only the
     * rewards fetch moves to the background.
     */
    private fun checkIfLoggedIn () {

        val user = app.getUser(ctx!!)

        if (user.is_logged_in) {
            binding.notLoginLayout.visibility = View.GONE
            binding.loginLayout.visibility = View.VISIBLE

            GlobalScope.launch {

                // An empty session id skips the request, and the label keeps whatever text it
                // already had.
                if (user.session_id != "") {

                    val getTotalRewardsResult = try {
                        callGetTotalRewards(user.session_id)
                    } catch (throwable: Throwable) {
                        // Any exception ends this coroutine silently without touching the UI.
                        return@launch
                    }

                    // With no data, or when the request fails, the label is left as it was.
                    if (getTotalRewardsResult.data != null) {

                        // The chain truncates toward zero. For example, a total of 1250.75 becomes
                        // 1250.75 as a double, then 1250 as an int, then the string "1250", and
                        // the label reads the loyalty_points text followed by "(1250)".
                        val totalPoints =
                            getTotalRewardsResult.data.total_points!!.toDouble().toInt().toString()

                        GlobalScope.launch(Dispatchers.Main) {

                            binding.loyaltyPointsBtn.text = "${ctx!!.getString(R.string.loyalty_points)} ($totalPoints)"
                        }
                    }

                }

            }

        } else {
            binding.notLoginLayout.visibility = View.VISIBLE
            binding.loginLayout.visibility = View.GONE

        }

    }

    /**
     * This is a thin suspend wrapper over the rewards endpoint; the caller handles its exceptions.
     */
    private suspend fun callGetTotalRewards(sessionId: String): GetTotalRewardsResponse {

        return accountUtils.getTotalRewards(sessionId)

    }

    /**
     * This is a thin suspend wrapper over the logout endpoint; the caller catches HttpException,
     * IOException and any other Throwable.
     */
    private suspend fun callLogout(sessionId: String): LogoutResponse {

        return loginUtils.logoutUser(sessionId)

    }


}
