/*
 * Shows one product's detail screen: it reads a product id from the launching intent, fetches the
 * product over Retrofit in a GlobalScope coroutine, then renders images, price, stock, bundles,
 * add-on options, highlights and description on the main thread. A successful product load also
 * starts a separate fetch of up to six related products. Adding to cart sends the stored stock,
 * option id and add-on id, opens the login screen when no user is logged in, and refreshes the
 * toolbar badge after success. The badge is also refreshed on every resume. The badge view exists
 * only after onCreateOptionsMenu has run, so earlier count updates change nothing on screen.
 */
package com.ixmeza.app.subcategory

import android.actionsheet.demo.com.khoiron.actionsheetiosforandroid.ActionSheet
import android.actionsheet.demo.com.khoiron.actionsheetiosforandroid.Interface.ActionSheetCallBack
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.request.RequestOptions
import com.custom.sliderimage.logic.SliderImage
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenu
import com.glide.slider.library.SliderTypes.BaseSliderView
import com.glide.slider.library.SliderTypes.DefaultSliderView
import com.google.gson.Gson
import com.ixmeza.app.R
import com.ixmeza.app.checkout.CartActivity
import com.ixmeza.app.databinding.ActivityProductBinding
import com.ixmeza.app.models.AddCartResponse
import com.ixmeza.app.models.GetCartCountResponse
import com.ixmeza.app.models.GetProductResponse
import com.ixmeza.app.models.ProductObject
import com.ixmeza.app.models.ProductRelatedObject
import com.ixmeza.app.models.ProductRelatedResponse
import com.ixmeza.app.registration.LoginActivity
import com.ixmeza.app.utils.APIClient
import com.ixmeza.app.utils.CartUtils
import com.ixmeza.app.utils.Globals
import com.ixmeza.app.utils.MyRequestBuilder
import com.ixmeza.app.utils.ProductUtils
import java.io.IOException
import java.text.DecimalFormat
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import retrofit2.HttpException

class ProductActivity : AppCompatActivity() {
    lateinit var ctx: Context
    lateinit var binding: ActivityProductBinding

    /**
     * Cart count label inside the cart menu item's action view; it stays null until the options
     * menu is inflated, and setupBadge skips its work while it is null.
     */
    private var badge: TextView? = null
    /**
     * Built in initialize and shown only by the "more" toolbar action.
     */
    private var popupMenu: MaterialPopupMenu? = null

    /**
     * Both service proxies are created when the activity object is constructed, from the same
     * APIClient client.
     */
    private val productUtils: ProductUtils = APIClient.getClient().create(ProductUtils::class.java)
    private val cartUtils: CartUtils = APIClient.getClient().create(CartUtils::class.java)
    private val app = Globals()

    // Product Additional Data
    private var screenWidth = 0
    /**
     * Image URLs in slide order, so a slider position indexes the matching URL when the
     * full-screen viewer opens.
     */
    private var lightboxImages = mutableListOf<String>()
    /**
     * Stock of the loaded product; it stays 0 until a product load succeeds, so a logged-in tap
     * before then gets the sold-out error.
     */
    private var availableQty = 0

    /** Product ID */
    private var productId = 0

    // Option data
    private var optionId = 0
    /**
     * Together with optionId, holds the add-on choice read by addToCart's default arguments; 0
     * means no add-on, and the picker resets it to 0 for "No Add-On".
     */
    var addOnId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before initialize, which wires
        // listeners on its views.
        binding = ActivityProductBinding.inflate(layoutInflater)
        ctx = this

        val view = binding.root
        setContentView(view)

        // Display Type:
        val wm = getSystemService(WINDOW_SERVICE) as WindowManager
        // Only the pixel width is used, to size the image slider in populateSlideshow.
        val displaymetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(displaymetrics)
        screenWidth = displaymetrics.widthPixels

        initialize()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the cart or login screens refreshes the badge;
        // logged-out users get no request and the badge keeps its state.
        if (app.getUser(ctx).is_logged_in) {
            doGetCartCount(app.getSessionId(ctx))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_product_navigator, menu)
        val menuItem = menu?.findItem(R.id.action_cart)

        val actionView = menuItem?.actionView
        badge = actionView?.findViewById(R.id.cart_badge)
        // The listener goes on the item's custom action view, and a tap on it opens the cart
        // screen.
        actionView?.setOnClickListener {
            val intent = Intent(ctx, CartActivity::class.java)
            startActivity(intent)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_more -> {
                // The popup is anchored to the "more" item's view; if popupMenu is null nothing
                // appears, but the event still counts as handled.
                popupMenu?.show(ctx, findViewById(R.id.action_more))
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun initialize() {
        // Generate Menu Navigator:
        popupMenu = app.generateNavigator(ctx)

        // Fetch Intent Data:
        productId = intent.getIntExtra("productId", 0)
        // With no "productId" extra the default 0 ends setup here: no toolbar change, no load and
        // no add-to-cart listeners, so the screen stays empty.
        if (productId == 0) {
            return
        }

        // Setup Toolbar:
        supportActionBar?.title = ""
        supportActionBar?.elevation = 0f

        // Load Data:
        doGetProduct(productId)

        // Click Events
        binding.addToCartBtn1.setOnClickListener { addToCart(availableQty, productId) }
        // The lambdas read availableQty when tapped, not when set, so they pick up the stock that
        // doSetProduct's load stores later.
        binding.addToCartBtn2.setOnClickListener { addToCart(availableQty, productId) }
    }

    /**
     * For example, 3 shows a visible "3"; 0 or a negative count hides the badge and clears its
     * text.
     */
    fun setupBadge(cartCount: Int) {
        badge?.let {
            if (cartCount > 0) {
                it.visibility = View.VISIBLE
                it.text = cartCount.toString()
            } else {
                it.visibility = View.GONE
                it.text = ""
            }
        }
    }

    /**
     * doGetProduct is a wrapper call to the Global Retrofit
     * Callback function to retreive a product details.
     * This function also executes doGetRelatedProducts() once done.
     * @param productId is the products unique identifier.
     */
    private fun doGetProduct(productId: Int) {
        // Runs on GlobalScope's default dispatcher; view updates are posted to Dispatchers.Main
        // below.
        GlobalScope.launch {
            app.displayLoader(ctx, "Loading ...")
            try {
                val response = callGetProduct(productId)
                app.hideLoader()
                val data = response.data
                // Any other reply, such as success 0 or null data, just hides the loader and
                // renders nothing.
                if (response.success == 1 && data != null) {
                    // Stored before rendering so that add-to-cart taps see the real stock.
                    availableQty = data.quantity

                    // Prepare Images:
                    val images = ArrayList<String>()
                    // The main image comes first, then the gallery; either may be null, and an
                    // empty list skips the slider setup.
                    data.image?.let { images.add(it) }
                    data.images?.let { images.addAll(it) }
                    GlobalScope.launch(Dispatchers.Main) {
                        // Populate Images:
                        if (images.isNotEmpty()) populateSlideshow(images)
                        populateProductDetails(data)
                    }
                    // Related products load only after a successful product load, in their own
                    // coroutine, while the main thread renders.
                    doGetRelatedProducts(productId)
                }

            } catch (e: HttpException) {
                app.hideLoader()
                try {
                    val gson = Gson()
                    // Reads the HTTP error body as a GetProductResponse to show its first error; a
                    // missing body, bad JSON or empty error list throws, and the inner catch falls
                    // back to the generic error.
                    val message = e.response()?.errorBody()?.string()
                    val errorResponse = gson.fromJson(message, GetProductResponse::class.java)
                    app.displayError(ctx, errorResponse.error?.get(0))
                } catch (ex: Exception) {
                    app.displayGenericError(ctx)
                }

            } catch (e: IOException) {
                // Network or stream failures get the generic error.
                app.hideLoader()
                app.displayGenericError(ctx)
            } catch (t: Throwable) {
                app.hideLoader()
                app.displayGenericError(ctx)
            }
        }
    }

    private fun doGetRelatedProducts(productId: Int) {
        GlobalScope.launch {
            // Every failure here is swallowed, so the related section just stays empty.
            try {
                val response = callGetRelatedProducts(productId)
                val data = response.data
                if (response.success == 1 && data != null) {
                    // At most six items are shown, e.g. 10 results become the first 6.
                    val products =
                        if (data.size > 6) data.take(6) else data

                    GlobalScope.launch(Dispatchers.Main) {
                        // Populate Adapter
                        val relatedAdapter = ProductRelatedListAdapter(
                            products,
                            { productRelated -> onProductRelatedClick(productRelated) },
                            { productRelated -> onProductRelatedAddToCart(productRelated) }
                        )
                        // Related items are stacked vertically in a default LinearLayoutManager.
                        var layoutManager =
                            LinearLayoutManager(ctx)

                        binding.relatedProductsRecyclerView.layoutManager =
                            layoutManager
                        binding.relatedProductsRecyclerView.adapter = relatedAdapter
                    }
                }
            } catch (t: Throwable) {
            }
        }
    }

    /**
     * Expects a body built by addToCart; the loader is shown inside the try so that each failure
     * path hides it.
     */
    private fun doAddToCart(sessionId: String, params: RequestBody) {
        GlobalScope.launch {
            try {
                app.displayLoader(ctx, "Adding to cart ...")
                val response = callAddToCart(sessionId, params)
                app.hideLoader()

                val data = response.data
                if (response.success == 1 && data != null) {
                    val message = ctx.getString(R.string.cart_added)
                    app.displayAlert(ctx, message)
                    // After a successful add, the badge count is fetched again with the same
                    // session id.
                    doGetCartCount(sessionId)
                }

            } catch (e: HttpException) {
                app.hideLoader()
                try {
                    val gson = Gson()
                    val message = e.response()?.errorBody()?.string()
                    val errorResponse = gson.fromJson(message, AddCartResponse::class.java)
                    app.displayError(ctx, errorResponse.error?.get(0))
                } catch (ex: Exception) {
                    // When the server's error body can't be parsed and the product offers add-ons,
                    // the generic message adds a hint that an add-on may be required.
                    if (binding.addOnBtn.visibility == View.VISIBLE) {
                        app.displayError(
                            ctx,
                            ctx.getString(R.string.generic_error) + "\n\n(The product might required an add-on!)"
                        )
                    } else {
                        app.displayGenericError(ctx)
                    }
                }

            } catch (e: IOException) {
                app.hideLoader()
                app.displayGenericError(ctx)
            } catch (t: Throwable) {
                app.hideLoader()
                app.displayGenericError(ctx)
            }
        }
    }

    private fun doGetCartCount(sessionId: String) {
        GlobalScope.launch {
            try {
                val response = callGetCartCount(sessionId)
                val data = response.data
                if (response.success == 1 && data != null) {
                    GlobalScope.launch(Dispatchers.Main) {
                        // A missing "total" key counts as 0, which hides the badge.
                        val total = data["total"] ?: 0
                        setupBadge(total)
                    }
                }

            } catch (e: HttpException) {
                // Count failures show nothing to the user; each branch only hides the loader.
                app.hideLoader()
            } catch (e: IOException) {
                app.hideLoader()
            } catch (t: Throwable) {
                app.hideLoader()
            }
        }
    }

    internal fun onProductRelatedClick(productRelated: ProductRelatedObject) {
        // Opens the related product in a new instance of this screen on top of the current one.
        val intent = Intent(ctx, ProductActivity::class.java)
        intent.putExtra("productId", productRelated.product_id)
        startActivity(intent)
    }

    internal fun onProductRelatedAddToCart(productRelated: ProductRelatedObject) {
        // The related item has no add-on choice, so none is sent.
        addToCart(productRelated.quantity, productRelated.product_id, 0, 0)
    }

    /**
     * The defaults read the picker state at call time. A logged-out user goes to LoginActivity
     * without a stock check. A quantity of 0 or less shows the sold-out error and sends nothing.
     * Otherwise the request always asks for a quantity of "1".
     */
    private fun addToCart(quantity: Int, productId: Int, optionId: Int = this.optionId, addOnId: Int = this.addOnId) {
        if (app.isLoggedIn(ctx)) {
            if (quantity <= 0) {
                app.displayError(ctx, ctx.getString(R.string.error_product_sold_out))
                return
            }
            val params = MyRequestBuilder().addToCartBody(
                productId.toString(),
                "1",
                optionId.toString(),
                addOnId.toString()
            )
            doAddToCart(app.getSessionId(ctx), params)

        } else {
            val intent = Intent(ctx, LoginActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * populateSlideshow populates the product image slider.
     * @param images
     */
    internal fun populateSlideshow(images: ArrayList<String>) {
        // Writes a debug log line each time the slider is built.
        Log.d("TAG", "Populate Slideshow")

        val options = RequestOptions()
        options.fitCenter()

        // Ammend layout params
        val params: ConstraintLayout.LayoutParams =
            binding.productSlider.layoutParams as ConstraintLayout.LayoutParams
        // The slider height is 43% of the screen width, e.g. 1080 px wide gives (1080 *
        // 0.43).toInt() = 464 px.
        params.height = (screenWidth * 0.43).toInt()
        binding.productSlider.layoutParams = params
        // Rebuilt from the same images loop, so the list index lines up with the slides added
        // below.
        lightboxImages = ArrayList()

        for (url in images) {
            val sliderView =
                DefaultSliderView(ctx)
            sliderView
                .image(url)
                .setRequestOption(options)
                .setOnSliderClickListener { slider: BaseSliderView? ->
                    SliderImage.openfullScreen(
                        ctx,
                        lightboxImages,
                        binding.productSlider.currentPosition
                    )
                }

            binding.productSlider.addSlider(sliderView)
            lightboxImages.add(url)
        }
        binding.productSlider.setCustomIndicator(binding.customIndicator)
        // The slider starts on the first slide and doesn't cycle on its own.
        binding.productSlider.setCurrentPosition(0, true)
        binding.productSlider.stopAutoCycle()
    }

    internal fun populateProductDetails(productDetails: ProductObject) {
        // Only the &amp; and &quot; entities are decoded, case-insensitively, and &quot; becomes
        // an apostrophe.
        binding.productName.text = productDetails.name
            .replace("&amp;", "&", true)
            .replace("&quot;", "'", true)

        if (productDetails.quantity <= 0) {
            binding.productStatus.text = ctx.getString(R.string.product_sold_out)
        } else {
            binding.productStatus.text = ctx.getString(R.string.product_available)
        }

        // Special Price
        val special = productDetails.special
        // A special above 0 marks a discount: the regular price is struck through, the special
        // becomes the shown price, and a percentage label is added.
        if (special > 0) {
            // The pattern groups thousands and keeps two decimals, e.g. 14598 becomes "14,598.00";
            // separators follow the default locale.
            val priceStr = "₱ " + DecimalFormat("###,###,##0.00").format(productDetails.price)
            val sp = SpannableString(priceStr)
            val ss = SpannableString(sp)
            ss.setSpan(StrikethroughSpan(), 0, priceStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The kept share is rounded up before subtracting, so the discount rounds down. For
            // example, price 1000 and special 333 give 33.3, then ceil 34, then 66.0, so the label
            // reads "(-66.0%)". Being a Double, it always has a ".0".
            val percentage = (100 - ceil(special / productDetails.price * 100)).toString()
            val discount = "(-$percentage%)" // "(-50%) ₱7,299"

            if (binding.txtSpecialPrice != null) {
                binding.txtSpecialPrice.visibility = View.VISIBLE
            }
            binding.txtSpecialPrice.setText(ss)
            // The leading spaces keep the special price apart from the struck-through one.
            binding.txtPrice.text =
                "   ₱ " + DecimalFormat("###,###,##0.00").format(special)
            binding.txtDiscount.text = discount

        } else {
            if (binding.txtSpecialPrice != null) {
                binding.txtSpecialPrice.visibility = View.GONE
            }
            binding.txtPrice.text = "₱ " + DecimalFormat("###,###,##0.00").format(productDetails.price)
        }

        // Installment:
        if (productDetails.installment != null) {
            // A null installment clears the field rather than keeping old text.
            binding.txtInstallment.text = productDetails.installment
        } else {
            binding.txtInstallment.text = ""
        }

        // Bundles:
        var bundles = 0
        // A null or empty bundle list leaves the count at 0, which hides the bundle button.
        if (productDetails.bundles != null && productDetails.bundles.size > 0) {
            bundles = productDetails.bundles.size
        }
        if (bundles > 0) {
            // Show Bundles Action
            binding.bundleBtn.setOnClickListener {
                // Populate Labels
                val bundleNames: List<String> = lazy {
                    val result = ArrayList<String>()
                    for (bundle in productDetails.bundles!!) {
                        result.add(bundle.bundle_name.toLowerCase().capitalizeWords())
                    }
                    result
                }.value
                val actionSheet: ActionSheet =
                    ActionSheet(ctx, bundleNames)
                        .setTitle(ctx.getString(R.string.choose_option))
                        .setCancelTitle("Cancel")
                        .setColorTitleCancel(ContextCompat.getColor(ctx, R.color.colorBlue))
                        .setColorTitle(ContextCompat.getColor(ctx, R.color.colorGray))
                        .setColorData(ContextCompat.getColor(ctx, R.color.colorBlue))
                actionSheet.create(object : ActionSheetCallBack {
                    override fun data(data: String, position: Int) {
                        // The position indexes bundles in the same order as the labels, and the
                        // chosen bundle's product opens in a new instance of this screen.
                        val intent = Intent(ctx, ProductActivity::class.java)
                        intent.putExtra(
                            "productId", productDetails.bundles!![position]
                                .bundle_product_id.toInt()
                        )
                        startActivity(intent)
                    }
                })
            }
        } else {
            binding.bundleBtn.visibility = View.GONE
        }

        // Option Handling:
        var options = 0
        // A null or empty options list hides the add-on button.
        if (productDetails.options != null && productDetails.options.size > 0) {
            options = productDetails.options.size
        }
        if (options > 0) {
            binding.addOnBtn.setOnClickListener {
                // Populate Labels
                val optionNames: List<String> = lazy {
                    val result = ArrayList<String>()
                    // "No Add-On" sits at index 0, so every option value's picker position is one
                    // higher than its list index.
                    result.add("No Add-On")
                    // optionId is set only when the picker is opened, and only the first option
                    // group is offered; until then optionId stays 0.
                    optionId = productDetails.options!![0].product_option_id
                    val optionValue =
                        productDetails.options!![0].option_value
                    for (item in optionValue!!) {
                        // Each label shows the name and price, e.g. "Extra Cheese (₱ 25.00)".
                        val label = "${item.name.toLowerCase().capitalizeWords()} " +
                                "(₱ ${
                                    DecimalFormat("###,###,##0.00").format(
                                        item.price
                                    )
                                })"
                        result.add(label)
                    }
                    result
                }.value

                val actionSheet: ActionSheet =
                    ActionSheet(ctx, optionNames)
                        .setTitle(ctx.getString(R.string.choose_option))
                        .setCancelTitle("Cancel")
                        .setColorTitleCancel(ContextCompat.getColor(ctx, R.color.colorBlue))
                        .setColorTitle(ContextCompat.getColor(ctx, R.color.colorGray))
                        .setColorData(ContextCompat.getColor(ctx, R.color.colorBlue))
                actionSheet.create(object : ActionSheetCallBack {
                    override fun data(data: String, position: Int) {
                        // The choice is matched by label text; picking it resets the button text
                        // and addOnId, but optionId keeps the value set when the picker opened.
                        if (data == "No Add-On") {
                            binding.addOnBtn.text =
                                ctx.getString(R.string.add_ons)
                            addOnId = 0
                            return
                        } else {
                            binding.addOnBtn.text =
                                ctx.getString(R.string.add_ons) + ":\n$data"
                            val optionValue =
                                productDetails.options!![0].option_value
                            // The first entry is "No Add-On", so shift back by one
                            addOnId = optionValue!![position - 1].product_option_value_id
                        }
                    }
                })
            }
        } else {
            binding.addOnBtn.visibility = View.GONE
        }

        // Highlights:
        productDetails.highlights?.let {
            // Highlights are shown one per line; a null list leaves the field unchanged.
            val highlights = it.joinToString(separator = "\n")
            binding.txtHighlights.text = highlights
        }

        if (productDetails.description != null) {
            // The description is rendered as HTML in legacy mode; a null description leaves the
            // field unchanged.
            binding.txtDetails.text = HtmlCompat.fromHtml(productDetails.description!!,
                HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    /**
     * Each of these suspend wrappers makes one call on a Retrofit service and lets its exceptions
     * reach the caller's catch blocks.
     */
    private suspend fun callGetProduct(productId: Int): GetProductResponse {
        return productUtils.getProduct(productId)
    }

    private suspend fun callGetRelatedProducts(productId: Int): ProductRelatedResponse {
        return productUtils.getRelatedProducts(productId)
    }

    private suspend fun callGetCartCount(sessionId: String): GetCartCountResponse {
        return cartUtils.getCartCount(sessionId)
    }

    private suspend fun callAddToCart(sessionId: String, params: RequestBody): AddCartResponse {
        return cartUtils.addToCart(sessionId, params)
    }

    // String Extension for capitalize words
    fun String.capitalizeWords(): String =
        split(" ").joinToString(" ") { it.capitalize() }
}
