/*
 * Shows an HTML payment page, handed over in the htmlString intent extra, inside a WebView, and
 * finalizes the order once the page navigates to the shop's success page. onCreate must inflate
 * the binding and set ctx before initialize runs, since the WebView callbacks and
 * doFinalizePayment use both. On success the txnid query value becomes txnId, and the finalize
 * call goes out through the Retrofit service with the session id. The result ends the screen with
 * RESULT_OK, ends it with RESULT_CANCELED on a 404, or shows a generic error.
 */
package com.ixmeza.app.checkout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.ixmeza.app.R
import com.ixmeza.app.databinding.ActivityPaymentPageBinding
import com.ixmeza.app.utils.APIClient
import com.ixmeza.app.utils.CheckoutUtils
import com.ixmeza.app.utils.Globals

import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.HttpException

import java.io.IOException

class PaymentActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPaymentPageBinding

    /**
     * Set to this activity in onCreate; every ctx!! below depends on that having run.
     */
    var ctx: Context? = null

    private val FINALIZE_PAYMENT: Int = 2000
    private val app = Globals()

    /**
     * Built when the activity is constructed; finalizePayment on it is a suspend call, so it runs
     * inside the coroutine in doFinalizePayment.
     */
    private val checkoutUtils: CheckoutUtils = APIClient.getClient().create(CheckoutUtils::class.java)
    private var htmlString:String = ""

    /**
     * Stays 0 until a success page loads, and falls back to 0 when that page has no txnid
     * parameter.
     */
    var txnId:String = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =  ActivityPaymentPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this@PaymentActivity
        initialize()
    }

    fun initialize(){
        val actionBar = supportActionBar!!
        actionBar.title = ctx!!.getString(R.string.title_payment_page)
        actionBar.elevation = 0.0f
        // A missing extra gives an empty string, so the WebView loads a blank page.
        htmlString = intent.getStringExtra("htmlString") ?: ""

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.useWideViewPort = true

        binding.webView.setInitialScale(1)

        binding.webView.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null)

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.pb.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // A null url becomes an empty string, which parses to a Uri with no host, so
                // isShopPage returns false.
                val urlLoaded:String = url?:""
                val uri =  Uri.parse(urlLoaded)

                // The payment page redirects to the shop's success page once paid
                if(isShopPage(uri, "checkout/success")) {
                    // For a success URL with txnid=4711 in its query, txnId becomes 4711 and
                    // appears in the success dialog.
                    txnId = uri.getQueryParameter("txnid")?:"0"

                    // onPageFinished runs on the main thread, while the finalize call itself runs
                    // in the coroutine started by doFinalizePayment.
                    doFinalizePayment(app.getSessionId(ctx!!))
                }else if(isShopPage(uri, "checkout/failure")) {
                }
                Log.d("TEST", "Loaded $url")
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The bar, made visible in onPageStarted, tracks loading and is hidden once
                // progress reaches 100.
                binding.pb.progress = newProgress
                if (newProgress == 100) {
                    binding.pb.visibility = View.GONE
                }
            }
        }
    }

    fun doFinalizePayment(sessionId: String) {

        // GlobalScope.launch with no dispatcher runs on Dispatchers.Default; the success dialog is
        // launched separately on Dispatchers.Main.
        GlobalScope.launch {
            app.displayLoader(ctx!!, "Finalizing Payment ...")

            try {
                val response = callFinalizePayment(sessionId)
                app.hideLoader()
                // Only success equal to 1 shows the dialog; any other value leaves the screen open
                // with the loader hidden and no message.
                if(response.success == 1) {
                    GlobalScope.launch(Dispatchers.Main) {
                        SweetAlertDialog(ctx, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("Success!")
                            .setContentText("Order #$txnId\nhas been successfully placed.")
                            .setConfirmClickListener {
                                // setResult comes before finish so the caller receives RESULT_OK
                                // with an empty Intent.
                                setResult(Activity.RESULT_OK, Intent())
                                finish()
                            }
                            .show()
                    }
                }
            } catch(e: HttpException) {
                app.hideLoader()
                // A 404 closes the screen with RESULT_CANCELED. Other HTTP codes show the generic
                // error.
                if(e.code() == 404){
                    val intent = Intent()
                    setResult(Activity.RESULT_CANCELED, intent)
                    finish()
                } else {
                    app.displayGenericError(ctx!!)
                }
            } catch(e: IOException) {
                app.hideLoader()
                app.displayGenericError(ctx!!)
            } catch (e: Throwable) {
                app.hideLoader()
                app.displayGenericError(ctx!!)
            }
        }
    }

    /**
     * Wraps the Retrofit suspend call, so doFinalizePayment's try block sees its HttpException or
     * IOException.
     */
    private suspend fun callFinalizePayment(sessionId: String) = checkoutUtils.finalizePayment(sessionId)

    private fun isShopPage(uri: Uri, page: String): Boolean {
        val host = uri.host ?: return false
        // The host match ignores case and accepts shop.example or any subdomain such as
        // pay.shop.example; myshop.example fails because the suffix needs the leading dot.
        val onShop = host.equals("shop.example", true) || host.endsWith(".shop.example", true)
        // The page check is a case-insensitive substring of the path, so /de/Checkout/Success/
        // also matches; a missing path counts as empty.
        return onShop && (uri.path ?: "").contains(page, true)
    }
}
