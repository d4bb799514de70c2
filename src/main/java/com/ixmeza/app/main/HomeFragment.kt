/*
 * Builds the shop home screen from several remote calls. On view creation it measures the screen
 * width, then fills a banner slider, a row of feature images and a two-column category grid, and
 * it wires the contact buttons to a messaging app or an in-app browser. Every resume reloads a
 * recently viewed strip, shown only for a logged-in session, whose buttons add items to the cart
 * through doAddToCart. Network calls run in GlobalScope coroutines, and each result is passed to a
 * Main coroutine before any view is touched. Banner taps and feature taps both go through
 * processDynamicLink, whose CATEGORY case needs mainCategories to have been filled by the category
 * load.
 */
package com.ixmeza.app.main

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.glide.slider.library.SliderTypes.BaseSliderView
import com.glide.slider.library.SliderTypes.DefaultSliderView
import com.ixmeza.app.R
import com.ixmeza.app.databinding.FragmentHomeBinding
import com.ixmeza.app.models.AddCartResponse
import com.ixmeza.app.models.CategoryObject
import com.ixmeza.app.models.GetBannerResponse
import com.ixmeza.app.models.GetCategoriesResponse
import com.ixmeza.app.models.GetRecentlyViewedResponse
import com.ixmeza.app.models.GetShopFeaturesResponse
import com.ixmeza.app.registration.LoginActivity
import com.ixmeza.app.subcategory.BrandProductListActivity
import com.ixmeza.app.subcategory.ProductActivity
import com.ixmeza.app.subcategory.ProductListActivity
import com.ixmeza.app.utils.APIClient
import com.ixmeza.app.utils.CartUtils
import com.ixmeza.app.utils.CategoryUtils
import com.ixmeza.app.utils.Globals
import com.ixmeza.app.utils.HomeUtils
import com.ixmeza.app.utils.MyRequestBuilder

import java.io.IOException

import kotlin.math.ceil

import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.RequestBody

import retrofit2.HttpException

/**
 * Registers itself as the click listener on every banner slide it builds, so onSliderClick
 * receives taps from all slides.
 */
class HomeFragment : Fragment(), BaseSliderView.OnSliderClickListener {
    /**
     * Service proxies are created from the shared client when the fragment is constructed; the
     * suspend wrappers near the end of the class call through them.
     */
    private val cartUtils = APIClient.getClient().create(CartUtils::class.java)
    private val homeUtils = APIClient.getClient().create(HomeUtils::class.java)
    private val categoryUtils = APIClient.getClient().create(CategoryUtils::class.java)
    /**
     * Set from the hosting activity in onCreateView, and every later use dereferences it with !!,
     * so no other method here may run before onCreateView.
     */
    var ctx: Context? = null
    /**
     * Pixel width of the default display, read once in onCreateView; the banner height and every
     * image and cell size below are fractions of this value.
     */
    var screenWidth: Int = 0
    /**
     * Supplies login state, the session id, the loader and the alert and error dialogs used
     * throughout the fragment.
     */
    val app = Globals()
    /**
     * Categories from the last successful category load, written on the main thread. It is null
     * until then, and while null a CATEGORY link returns without navigating.
     */
    var mainCategories: ArrayList<CategoryObject>? = null

    /**
     * Assigned at the start of onCreateView; any code that touches it earlier throws because the
     * property is lateinit.
     */
    lateinit var binding: FragmentHomeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the framework adds the returned root to the container
        // itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        ctx = activity!!

        // Fills metrics from the default display so that widthPixels gives the full screen width
        // in pixels.
        val metrics = DisplayMetrics()
        (ctx!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
        screenWidth = metrics.widthPixels

        // Starts the banner, feature and category loads. It runs after screenWidth is set because
        // the Main blocks in initialize size views from it.
        initialize()

        // The safe calls mean a layout without this button simply gets no listener.
        binding.contactInfoFrame.btnContactUs?.setOnClickListener {
            // Declared var because the catch branch replaces it with an intent for the in-app
            // browser.
            var intent = Intent()
            try {
                intent.action = Intent.ACTION_VIEW
                // Limiting the intent to one package makes startActivity throw
                // ActivityNotFoundException when that app is absent, and the catch turns that into
                // the browser fallback.
                intent.`package` = "com.facebook.orca"
                intent.data = Uri.parse(ctx!!.getString(R.string.url_fb_page))
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // If Messenger is not installed, load in in app browser
                intent = Intent(ctx, InAppBrowserActivity::class.java)
                // InAppBrowserActivity reads the "pageUrl" and "pageTitle" extras; both contact
                // paths open the same page resource.
                intent.putExtra("pageUrl", ctx!!.getString(R.string.url_fb_page))
                intent.putExtra("pageTitle", ctx!!.getString(R.string.title_contact_us))
                startActivity(intent)
            }
        }

        // Opens the about page in the in-app browser, with the same two extras as the contact
        // fallback.
        binding.contactInfoFrame.btnAboutUs?.setOnClickListener {
            val intent = Intent(ctx, InAppBrowserActivity::class.java)
            intent.putExtra("pageUrl", ctx!!.getString(R.string.url_about_us))
            intent.putExtra("pageTitle", ctx!!.getString(R.string.title_about_us))
            startActivity(intent)
        }

        // Opens the store locations page in the in-app browser, with the same extra keys.
        binding.contactInfoFrame.btnStoreLocations?.setOnClickListener {
            val intent = Intent(ctx, InAppBrowserActivity::class.java)
            intent.putExtra("pageUrl", ctx!!.getString(R.string.url_store_locations))
            intent.putExtra("pageTitle", ctx!!.getString(R.string.title_store_locations))
            startActivity(intent)
        }

        return binding.root
    }

    /**
     * Runs on every return to the fragment, so logging in or out elsewhere changes whether the
     * strip is shown the next time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        populateRecentlyViewed()
    }

    /**
     * One background coroutine runs the three loads in sequence: banners, then features, then
     * categories, each awaited before the next starts. Each load has its own try block that
     * swallows any Throwable, so a failed banner call still lets the features and categories load.
     */
    private fun initialize() {
        GlobalScope.launch {

            // Slider banner
            try {
                // Requests the banner set with the string id "10".
                val bannerResponse = callGetBanners("10")
                // The slider is built only when success equals 1 and data is non-null; otherwise
                // the section stays empty and no error is shown.
                if (bannerResponse.success == 1) {
                    if (bannerResponse.data != null) {
                        // View changes must happen on the main thread, so the built slides are
                        // handed to a Main coroutine.
                        GlobalScope.launch(Main) {
                            if (binding.slider != null) {

                                // Resize the slider banner
                                val params: ConstraintLayout.LayoutParams =
                                    binding.slider.layoutParams as ConstraintLayout.LayoutParams
                                // The banner height is 74 percent of the screen width; on a
                                // 1080-pixel-wide screen that is (1080 * 0.74).toInt() = 799
                                // pixels.
                                params.height = (screenWidth * 0.74).toInt()
                                binding.slider.layoutParams = params

                                // A single centerCrop option object is shared by every slide, so
                                // all banners fill their frame the same way.
                                val requestOptions = RequestOptions()
                                requestOptions.centerCrop()

                                for (banner in bannerResponse.data) {
                                    // One DefaultSliderView is created per banner, in the order
                                    // the response lists them.
                                    val slider = DefaultSliderView(ctx)
                                    slider
                                        .image(banner.image)
                                        .setRequestOption(requestOptions)
                                    slider
                                        .setOnSliderClickListener(this@HomeFragment)
                                    // A fresh Bundle is attached before the putString calls;
                                    // onSliderClick later reads the same three keys from it.
                                    slider.bundle(Bundle())
                                    // action and misc must be non-null for each banner; the url
                                    // may be null here, and onSliderClick treats a null url as empty.
                                    slider.bundle.putString("action", banner.action!!)
                                    slider.bundle.putString("misc", banner.misc!!)
                                    // The link is stored as-is and may be null.
                                    slider.bundle.putString("url", banner.link)
                                    binding.slider.addSlider(slider)
                                }
                                // Attached after all slides are added, so the indicator covers the
                                // full set.
                                binding.slider.setCustomIndicator(binding.customIndicator)
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
            }

            // Quick shop features
            try {
                // Feature images are added to the container in response order.
                val shopFeatureResponse = callGetShopFeatures()
                if (shopFeatureResponse.success == 1) {
                    if (shopFeatureResponse.data != null) {
                        GlobalScope.launch(Main) {
                            for (feature in shopFeatureResponse.data) {
                                // The view is added before its params are read because addView
                                // with no params gives the child default layout params; the cast
                                // requires the container to hand out LinearLayout params.
                                val image = ImageView(ctx)
                                if (binding.shopFeaturesFrame.shopFeaturesContainer != null) {
                                    binding.shopFeaturesFrame.shopFeaturesContainer.addView(image)
                                    val params = image.layoutParams as LayoutParams
                                    // Spaces the images with a fixed 30-pixel right margin, not
                                    // scaled by screen density.
                                    params.rightMargin = 30
                                    image.layoutParams = params

                                    // action and misc are asserted non-null only when the image is
                                    // tapped, not when it is built; the link is passed unchanged.
                                    image.setOnClickListener {
                                        processDynamicLink(
                                            feature.link,
                                            feature.action!!,
                                            feature.misc!!
                                        )
                                    }
                                    // Each feature image is decoded at screenWidth / 1.8 pixels
                                    // square, for example 1080 / 1.8 = 600 on a 1080-pixel screen.
                                    Glide.with(ctx!!.applicationContext)
                                        .load(Uri.parse(feature.image))
                                        .override(
                                            (screenWidth / 1.8).toInt(),
                                            (screenWidth / 1.8).toInt()
                                        )
                                        .into(image)
                                }
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
            }

            // Shop by category grid
            try {
                // The category list also feeds processDynamicLink through mainCategories once it
                // loads.
                val categoryResponse = callGetCategories()
                if (categoryResponse.success == 1) {
                    if (categoryResponse.data != null) {
                        GlobalScope.launch(Main) {
                            // Stored here so that CATEGORY links from banners or features can find
                            // a category by id.
                            mainCategories = categoryResponse.data

                            // Two categories share a row, so the row count rounds up: 5 categories
                            // give ceil(2.5) = 3 rows, and 4 give 2.
                            val categoriesCount = ceil((categoryResponse!!.data!!.size) / 2.0).toInt()
                            for (row in 0 until categoriesCount) {
                                val inflater =
                                    ctx!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                                // The row is inflated with no parent; addView later gives it
                                // layout params inside the table.
                                val rowSubMenu = inflater.inflate(
                                    R.layout.row_shop_by_category,
                                    null
                                )
                                // The left cell takes index row * 2, so rows 0, 1 and 2 show
                                // categories 0, 2 and 4.
                                val category1Image =
                                    rowSubMenu.findViewById(R.id.categoryImage1) as ImageView
                                val category1Text =
                                    rowSubMenu.findViewById(R.id.categoryText1) as TextView
                                // The third argument makes the "&amp;" match ignore case, so
                                // "&AMP;" also becomes "&".
                                category1Text.text =
                                    categoryResponse!!.data!![row * 2].name.replace(
                                        "&amp;",
                                        "&",
                                        true
                                    )
                                // Category images are decoded at a quarter of the screen width,
                                // 1080 / 4.0 = 270 pixels on a 1080-pixel screen.
                                Glide.with(ctx!!.applicationContext)
                                    .load(Uri.parse(categoryResponse!!.data!![row * 2].image))
                                    .override(
                                        (screenWidth / 4.0).toInt(),
                                        (screenWidth / 4.0).toInt()
                                    )
                                    .into(category1Image)
                                // The whole CategoryObject goes into the intent, so the putExtra
                                // overload chosen requires it to be Serializable or Parcelable.
                                category1Image.setOnClickListener {
                                    val intent = Intent(ctx, ProductListActivity::class.java)
                                    intent.putExtra(
                                        "subcategory",
                                        categoryResponse!!.data!![row * 2]
                                    )
                                    startActivity(intent)
                                }

                                // The right cell is filled only when index row * 2 + 1 exists.
                                // With 5 categories, row 2 asks for index 5, which is past the
                                // end, so the else branch adds the half-filled row and leaves the
                                // loop.
                                if ((row * 2 + 1) < categoryResponse!!.data!!.size) {
                                    // The right cell shows the odd index row * 2 + 1 and is wired
                                    // the same way as the left cell.
                                    val category2Image =
                                        rowSubMenu.findViewById(R.id.categoryImage2) as ImageView
                                    val category2Text =
                                        rowSubMenu.findViewById(R.id.categoryText2) as TextView
                                    category2Text.text =
                                        categoryResponse!!.data!![row * 2 + 1].name.replace(
                                            "&amp;",
                                            "&",
                                            true
                                        )
                                    Glide.with(ctx!!.applicationContext)
                                        .load(Uri.parse(categoryResponse!!.data!![row * 2 + 1].image))
                                        .override(
                                            (screenWidth / 4.0).toInt(),
                                            (screenWidth / 4.0).toInt()
                                        )
                                        .into(category2Image)
                                    category2Image.setOnClickListener {
                                        val intent = Intent(ctx, ProductListActivity::class.java)
                                        intent.putExtra(
                                            "subcategory",
                                            categoryResponse!!.data!![row * 2 + 1]
                                        )
                                        startActivity(intent)
                                    }

                                    // A full row is added only when the table exists in the
                                    // layout.
                                    if (binding.shopByCategoryFrame.shopByCategoryTable != null) {
                                        binding.shopByCategoryFrame.shopByCategoryTable.addView(
                                            rowSubMenu
                                        )
                                    }
                                } else {
                                    if (binding.shopByCategoryFrame.shopByCategoryTable != null) {
                                        binding.shopByCategoryFrame.shopByCategoryTable.addView(
                                            rowSubMenu
                                        )
                                    }
                                    // The index is out of range only on the last row of an
                                    // odd-sized list, so this break ends the loop at the point
                                    // where it would end anyway.
                                    break
                                }
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Shows the strip and loads it for a logged-in session, or hides it otherwise. Each run
     * rebuilds the strip from a fresh response.
     */
    private fun populateRecentlyViewed() {
        // Login is checked on the calling thread before any network work, and the header
        // visibility is set right away from that result.
        var isLoggedIn = app.isLoggedIn(ctx!!)
        if (isLoggedIn) {
            // Show the header
            binding.recentlyViewedFrame.root.setVisibility(View.VISIBLE)
            GlobalScope.launch {
                try {
                    // The session id is read inside the coroutine and is also the value sent to
                    // the server for this user's history.
                    val sessionId = app.getSessionId(ctx!!)
                    val recentlyViewedResponse = callGetRecentlyViewed(sessionId)
                    if (recentlyViewedResponse.success == 1) {
                        if (recentlyViewedResponse.data != null) {
                            GlobalScope.launch(Main) {
                                // Clears the previous cards first, so resuming several times does
                                // not stack duplicate rows.
                                binding.recentlyViewedFrame.recentlyViewedContainer.removeAllViews()
                                // Counts cards as they are built so that the last one can be
                                // spotted and given extra margins.
                                var counter = 0

                                for (product in recentlyViewedResponse.data) {
                                    val inflater =
                                        ctx!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                                    val rowSubMenu = inflater.inflate(
                                        R.layout.row_recently_viewed,
                                        null
                                    )

                                    val container =
                                        rowSubMenu.findViewById(R.id.container) as LinearLayout
                                    // Each card is screenWidth / 2.6 wide, for example (1080 /
                                    // 2.6).toInt() = 415 pixels.
                                    var params = LayoutParams(
                                        (screenWidth / 2.6).toInt(),
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    )
                                    container.layoutParams = params

                                    // Only the last card is widened by one margin, and its inner
                                    // container gets that margin on both sides.
                                    if (counter == recentlyViewedResponse.data.size - 1) {
                                        val scale: Float = ctx!!.resources.displayMetrics.density
                                        val subContainer =
                                            rowSubMenu.findViewById(R.id.subContainer) as LinearLayout
                                        // params is reused here for the inner container with
                                        // match-parent width, after the card's own params were
                                        // already set.
                                        params = LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                        )
                                        // The 15 is in dp and becomes pixels through density; at a
                                        // density of 2.0 the margin is 30 px and the last card is
                                        // 415 + 30 = 445 px wide.
                                        val rightMargin = (15 * scale).toInt()
                                        container.layoutParams = LayoutParams(
                                            (screenWidth / 2.6).toInt() + rightMargin,
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                        )
                                        params.rightMargin = rightMargin
                                        params.leftMargin = rightMargin
                                        subContainer.layoutParams = params
                                    }

                                    val recentItemImage =
                                        rowSubMenu.findViewById(R.id.recentItemImage) as ImageView
                                    val recentProductName =
                                        rowSubMenu.findViewById(R.id.recentProductName) as TextView
                                    val recentProductStatus =
                                        rowSubMenu.findViewById(R.id.recentProductStatus) as TextView
                                    val recentProductPrice =
                                        rowSubMenu.findViewById(R.id.recentProductPrice) as TextView
                                    val recentProductDiscount =
                                        rowSubMenu.findViewById(R.id.recentProductDiscount) as TextView
                                    val addToCartBtn = rowSubMenu.findViewById(R.id.addToCartBtn) as Button

                                    // Update the UI
                                    Glide.with(ctx!!.applicationContext)
                                        .load(Uri.parse(product.thumb))
                                        .override(
                                            (screenWidth / 4.2).toInt(),
                                            (screenWidth / 4.2).toInt()
                                        )
                                        .into(recentItemImage)
                                    // A null name shows "---"; otherwise any "&amp;" is replaced
                                    // regardless of case, and the name is upper-cased with the
                                    // default locale.
                                    if (product.name != null) {
                                        recentProductName.text = product.name.replace(
                                            "&amp;",
                                            "&",
                                            true
                                        ).toUpperCase()
                                    } else {
                                        recentProductName.text = "---"
                                    }
                                    // A quantity of zero or less marks the item sold out and greys
                                    // the button, but the button keeps its listener, and the
                                    // listener shows the sold-out error.
                                    if (product.quantity <= 0) {
                                        recentProductStatus.text =
                                            ctx!!.getString(R.string.product_sold_out)
                                        addToCartBtn.setBackgroundColor(
                                            ContextCompat.getColor(
                                                ctx!!,
                                                R.color.colorGray
                                            )
                                        )
                                    } else {
                                        recentProductStatus.text =
                                            ctx!!.getString(R.string.product_available)
                                    }
                                    Log.d("TEST", "The special prices is " + product.special)
                                    // A non-empty special becomes the main price and the regular
                                    // price is shown struck through beside it. With a price of
                                    // "20.00" and a special of "15.00", the price view shows 15.00
                                    // and the discount view shows a crossed-out 20.00.
                                    if (product.special != "") {
                                        val priceSp = SpannableString(product.price)
                                        // The strikethrough span covers the whole price string,
                                        // from 0 to its length.
                                        val priceStrikeThrough: Spannable = SpannableString(priceSp)
                                        priceStrikeThrough.setSpan(
                                            StrikethroughSpan(), 0,
                                            priceSp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        recentProductPrice.text = product.special
                                        recentProductDiscount.text = priceStrikeThrough
                                    } else {
                                        // With no special, the discount view holds two spaces
                                        // rather than staying empty, and the regular price is
                                        // shown.
                                        recentProductDiscount.text = "  "
                                        recentProductPrice.text = product.price
                                    }

                                    // Tapping anywhere on the card opens the product screen, with
                                    // product_id converted to an Int for the extra.
                                    rowSubMenu.setOnClickListener {
                                        val intent = Intent(ctx, ProductActivity::class.java)
                                        intent.putExtra("productId", product.product_id.toInt())
                                        startActivity(intent)
                                    }

                                    // Login is checked again at tap time because the session may
                                    // have ended after the strip was built.
                                    addToCartBtn.setOnClickListener {
                                        GlobalScope.launch(Main) {
                                            if (!app.isLoggedIn(ctx!!)) {
                                                val intent = Intent(ctx, LoginActivity::class.java)
                                                startActivity(intent)
                                            } else if (product.quantity > 0) {
                                                val myBuilder = MyRequestBuilder()
                                                // Builds the request body from the product id and
                                                // the fixed string arguments shown.
                                                val body = myBuilder.addToCartBody(
                                                    product.product_id,
                                                    "1",
                                                    "0",
                                                    "0"
                                                )
                                                // The session id is read again at tap time rather
                                                // than reused from when the strip loaded.
                                                doAddToCart(app.getSessionId(ctx!!), body)
                                            } else {
                                                app.displayError(
                                                    ctx!!,
                                                    ctx!!.getString(R.string.error_product_sold_out)
                                                )
                                            }
                                        }
                                    }

                                    // Cards are appended in response order, so the server's order
                                    // is the display order.
                                    if (binding!!.recentlyViewedFrame != null) {
                                        binding!!.recentlyViewedFrame?.recentlyViewedContainer?.addView(rowSubMenu)
                                    }
                                    counter += 1
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                }
            }
        } else {
            // A logged-out user sees no strip and no request is made.
            binding.recentlyViewedFrame.root.setVisibility(View.GONE)
        }
    }

    /**
     * Shows a loader, awaits the cart call, then hides the loader. On success with data it shows a
     * confirmation and asks the host activity to refresh the cart count. Each catch branch also
     * hides the loader and shows the same generic error, so a failed call never leaves the loader
     * up.
     */
    fun doAddToCart(sessionId: String, params: RequestBody) {
        GlobalScope.launch {
            try {
                app.displayLoader(ctx!!, "Adding to cart ...")
                val cartResponse = callAddToCart(sessionId, params)
                app.hideLoader()
                if (cartResponse.success == 1) {
                    if (cartResponse.data != null) {
                        app.displayAlert(ctx!!, ctx!!.getString(R.string.cart_added))
                        (activity as MainActivity?)!!.doGetCartCount(app.getSessionId(ctx!!))
                    }
                }
            } catch (e: HttpException) {
                app.hideLoader()
                app.displayGenericError(ctx!!)
            } catch (e: IOException) {
                app.hideLoader()
                app.displayGenericError(ctx!!)
            } catch (e: Throwable) {
                app.hideLoader()
                app.displayGenericError(ctx!!)
            }
        }
    }

    /**
     * The wrappers below suspend until their call completes, and they let every exception reach
     * the caller's try block.
     */
    private suspend fun callGetBanners(bannerId: String): GetBannerResponse {
        return homeUtils.getBanners(bannerId)
    }

    private suspend fun callGetShopFeatures(): GetShopFeaturesResponse {
        return homeUtils.getShopFeatures()
    }

    private suspend fun callGetCategories(): GetCategoriesResponse {
        return categoryUtils.getCategories()
    }

    private suspend fun callGetRecentlyViewed(sessionId: String): GetRecentlyViewedResponse {
        return homeUtils.getRecentlyViewed(sessionId)
    }

    private suspend fun callAddToCart(sessionId: String, params: RequestBody): AddCartResponse {
        return cartUtils.addToCart(sessionId, params)
    }

    // Shared function that handles the dynamic link.
    fun processDynamicLink(url: String, action: String, misc: String) {
        if (url != "") {
            when (action) {
                "MANUFACTURER" -> {
                    val intent = Intent(ctx, BrandProductListActivity::class.java)
                    intent.putExtra("manufacturerId", misc.toInt())
                    startActivity(intent)
                }
                "PRODUCT" -> {
                    val intent = Intent(ctx, ProductActivity::class.java)
                    intent.putExtra("productId", misc.toInt())
                    startActivity(intent)
                }
                "SEARCH" -> {
                    // misc is passed unchanged as the search text.
                    val intent = Intent(ctx, SearchActivity::class.java)
                    intent.putExtra("searchText", misc)
                    startActivity(intent)
                }
                "CATEGORY" -> {
                    val intent = Intent(ctx, ProductListActivity::class.java)
                    var selectedSub: CategoryObject? = null
                    // Does nothing if no category list has loaded yet. If no category matches,
                    // selectedSub stays null and a null extra is sent.
                    for (subcategory: CategoryObject in mainCategories ?: return) {
                        // misc is parsed again on each pass and compared with each category's
                        // numeric id; the first match wins.
                        if (subcategory.category_id == misc.toInt()) {
                            selectedSub = subcategory
                            break
                        }
                    }
                    intent.putExtra("subcategory", selectedSub)
                    startActivity(intent)
                }
                "LINK" -> {
                    // The url itself is opened with a fixed page title; misc is ignored for this
                    // action.
                    val intent = Intent(ctx, InAppBrowserActivity::class.java)
                    intent.putExtra("pageUrl", url)
                    intent.putExtra("pageTitle", "Sample Store")
                    startActivity(intent)
                }
            }
        }
    }

    // Slider section
    override fun onSliderClick(slider: BaseSliderView?) {

        // Process the dynamic link
        val action = slider!!.bundle.getString("action")
        // slider was asserted non-null on the line above, so these reads need no further !!.
        val misc = slider.bundle.getString("misc")
        val link = slider.bundle.getString("url")
        // These keys match the ones put into each slider's bundle when the banners were built. A
        // missing url counts as empty, so processDynamicLink skips it; a missing action or misc throws.
        processDynamicLink(link ?: "", action!!, misc!!)
    }
}
