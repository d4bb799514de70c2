/*
 * Activity that shows a web page whose title and address come from the launching intent's
 * "pageTitle" and "pageUrl" extras. onCreate inflates the view binding before calling initialize.
 * initialize sets the action bar title, configures the WebView, and links the progress bar to page
 * loading through the two client callbacks. It then loads the address and wires the toolbar's back
 * and forward buttons to the WebView's history.
 */
package com.ixmeza.app.main

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.ixmeza.app.databinding.ActivityInappBrowserBinding
import com.ixmeza.app.utils.Globals

class InAppBrowserActivity : AppCompatActivity() {

    private lateinit var binding : ActivityInappBrowserBinding
    private val app = Globals()

    private var ctx : Context? = null

    private var pageTitle : String? = null
    private var pageUrl : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is lateinit and every step in initialize uses it, so it must be assigned
        // before initialize runs.
        binding = ActivityInappBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ctx = this

        initialize()
    }

    fun initialize(){
        pageTitle = intent.getStringExtra("pageTitle")
        pageUrl = intent.getStringExtra("pageUrl")

        // The !! throws if the activity's theme provides no support action bar.
        supportActionBar!!.let{
            it.title = pageTitle
            it.elevation = 0f
        }

        //Let the webview be fully capable
        binding.inAppWebView.settings.javaScriptEnabled = true
        binding.inAppWebView.settings.useWideViewPort = true
        // A scale of 1 together with the wide viewport opens the page at the smallest zoom, so its
        // full width fits the screen.
        binding.inAppWebView.setInitialScale(1)

        //Webview Client
        binding.inAppWebView.webViewClient = object : WebViewClient() {
            // Runs for every page start, including links followed inside the WebView, so the bar
            // reappears on each navigation.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                //Show the progress bar
                binding.inAppPb.visibility = View.VISIBLE
            }
        }

        //WebChrome Client
        binding.inAppWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)

                //Change the webview's progress
                binding.inAppPb.progress = newProgress

                // The bar is hidden only when progress reaches exactly 100; the next onPageStarted
                // shows it again.
                if(newProgress == 100){
                    binding.inAppPb.visibility = View.GONE
                }
            }
        }

        //Load the page if not null
        if(pageUrl != null) {
            // When the extra is missing, nothing is loaded and the WebView stays blank.
            binding.inAppWebView.loadUrl(pageUrl!!)
        }

        binding.toolbar.backButton.setOnClickListener {
            // Each button does nothing when there is no history entry in its direction.
            if(binding.inAppWebView.canGoBack()) {
                binding.inAppWebView.goBack()
            }
        }
        binding.toolbar.forwardButton.setOnClickListener {
            if(binding.inAppWebView.canGoForward()){
                binding.inAppWebView.goForward()
            }
        }
    }
}
