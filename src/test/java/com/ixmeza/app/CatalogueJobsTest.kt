/*
 * Checks finding products through the home screen, browsing, filters, search, product details and
 * web pages, by running AppHost commands and checking the text screens they return. Some tests set
 * AppHost.server.failing so a given request fails with a chosen status, and clear it before later
 * requests. One test starts a new host after doing so, so the very first screens load with the
 * failure in place. greyInStockRows draws buttons into bitmaps to test colour, which the text dump
 * cannot show.
 */
package com.ixmeza.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Finding products: home links, browsing, category lists with paging and filter, brands, search, details, web pages. */
class CatalogueJobsTest : JobTest() {
    /** The web page the in-app browser was asked to load. */
    private fun pageUrl() = shadowOf(host.top.findViewById<WebView>(R.id.inAppWebView)).lastLoadedUrl

    /** The "In stock" rows of a list whose add-to-cart button is drawn in the sold-out grey. */
    private fun greyInStockRows(list: String) = (host.find(list) as RecyclerView).let { rows ->
        (0 until rows.childCount).map { rows.getChildAt(it) }.filter { row ->
            val button = row.findViewById<View>(R.id.addToCartBtn)
            // Each button is drawn at its laid-out size, so only rows the RecyclerView has
            // attached are checked, not every adapter item.
            val drawn = Bitmap.createBitmap(button.width, button.height, Bitmap.Config.ARGB_8888).also { button.draw(Canvas(it)) }
            // A row counts only if it says "In stock" and the sampled pixel is exactly the
            // sold-out grey.
            row.findViewById<TextView>(R.id.productStatus).text == "In stock" && drawn.getPixel(button.width / 2, button.height - 9) == 0xFF9E9E9E.toInt()
        }.size
    }

    /**
     * "slider/N" taps banner page N, and "shopFeaturesContainer/1" taps that container's second
     * child.
     */
    @Test fun homeBannersAndShopFeaturesOpenWhatTheyLinkTo() {
        assertShows(run("tap Skip", "tap slider/0"), "== ProductActivity", "Vireo X100 Mirrorless Camera")
        assertShows(run("back", "tap slider/1"), "== ProductListActivity", "\"Cameras\"", "rows=4", "Kestrel K5 Compact Camera")
        assertShows(run("back", "tap slider/2"), "== SearchActivity", "rows=1", "Kestrel Carbon Tripod")
        assertShows(run("back", "tap shopFeaturesContainer/1"), "== InAppBrowserActivity", "Sample Store")
        // The in-app browser must be given the shop server's page, not only have the right title.
        assertEquals(AppHost.server.baseUrl + "/page/installments", pageUrl())
    }

    /**
     * Logged out, home has no Recently Viewed; after viewing a product while signed in, it lists
     * that product.
     */
    @Test fun recentlyViewedShowsOnlyWhenLoggedIn() {
        assertFalse(run("tap Skip").contains("Recently Viewed"))
        run("tap Account", "tap loginBtn", "type txtEmail juan@shop.example", "type txtPassword secret123", "tap loginBtn")
        // "show addToCartBtn" scrolls the section into view; screen lists only views with area on
        // screen.
        val home = run("tap Home", "tap slider/0", "back", "show addToCartBtn")
        assertShows(home, "Recently Viewed", "VIREO X100 MIRRORLESS CAMERA", "₱41,990.00", "₱45,990.00", "In stock")
        assertShows(run("tap VIREO X100 MIRRORLESS CAMERA"), "== ProductActivity", "Vireo X100 Mirrorless Camera")
    }

    @Test fun browseGoesThroughSubcategoriesToTheProducts() {
        // Four top-level categories; tapping one with subcategories opens them rather than
        // products.
        assertShows(run("tap Skip", "tap Browse"), "browse_recycler_view RecyclerView rows=4", "Computers & Tablets")
        assertShows(run("tap Cameras"), "== SubCategoriesActivity", "Mirrorless", "Dslr & Compact")
        assertShows(run("tap Dslr & Compact"), "== ProductListActivity", "Dslr & compact", "rows=2", "Kestrel K7 Dslr Kit", "Sold out")
    }

    /**
     * The first page holds 10 rows. One end-of-list scroll adds the 11th, and more scrolls add
     * nothing.
     */
    @Test fun categoryListLoadsTheNextPageAtTheEndAndStopsWhenNoneIsLeft() {
        assertShows(run("tap Skip", "tap Browse", "tap Accessories"), "== ProductListActivity", "rows=10", "Vireo 35mm F/1.8 Lens")
        assertShows(run("end product_list_recycler_view"), "rows=11")
        assertShows(run("end product_list_recycler_view", "end product_list_recycler_view"), "rows=11", "Kestrel Remote Shutter")
    }

    /**
     * Row 4 of the brand list is the fifth brand listed, Acme. Together with the 1000 minimum
     * price, only two Acme products remain.
     */
    @Test fun filterByBrandAndPriceNarrowsTheListOrSaysNothingMatches() {
        run("tap Skip", "tap Browse", "tap Accessories", "menu action_filter")
        assertShows(host.screen(), "== SearchFilterActivity", "Vireo", "Kestrel", "Lumina", "Northwind", "Acme")
        // "type txtMinPrice 1000" sets the text of the field named txtMinPrice to "1000".
        val acme = run("row brands_recycler_view 4 chkBrandId", "type txtMinPrice 1000", "tap doneBtn")
        assertShows(acme, "== ProductListActivity", "rows=2", "Acme Camera Bag", "Acme 128gb Sd Card")
        assertFalse(acme.contains("Acme 64gb Sd Card"))
        assertShows(run("menu action_filter", "type txtMaxPrice 100", "tap doneBtn"), "No products found.")
    }

    /** With the brand list failed, reset and done still work and keep the price filter. */
    @Test fun filterWorksWhenTheBrandListFails() {
        // The brand request fails only while the filter screen opens; the failure is cleared
        // before reset and done.
        run("tap Skip", "tap Browse", "tap Accessories")
        AppHost.server.failing["GET manufacturers/category/50"] = 500
        assertShows(run("menu action_filter"), "The shop could not answer.")
        AppHost.server.failing.clear()
        val list = run("tap confirm_button", "tap resetBtn", "type txtMinPrice 1000", "tap doneBtn")
        assertShows(list, "== ProductListActivity", "Acme Camera Bag")
        assertFalse(list.contains("Acme 64gb Sd Card"))
    }

    /** A row that showed a sold-out product and is reused for one in stock drops the sold-out grey, in lists and search. */
    @Test fun reusedRowsOfProductsInStockAreNotGrey() {
        // The 30000 to 40000 price range leaves a sold-out product in the rows, which the next
        // filter reuses.
        run("tap Skip", "tap slider/1", "menu action_filter", "type txtMinPrice 30000", "type txtMaxPrice 40000", "tap doneBtn")
        assertShows(host.screen(), "Kestrel K7 Dslr Kit", "Sold out")
        // "type txtMinPrice" with no text sets the field to "", clearing the minimum.
        assertShows(run("menu action_filter", "type txtMinPrice", "type txtMaxPrice 20000", "tap doneBtn"), "Kestrel K5 Compact Camera", "In stock")
        assertEquals(0, greyInStockRows("product_list_recycler_view"))
        // Searching "k7" fills the search rows with the sold-out product before "x100" reuses
        // them.
        run("back", "type headerSearchText k7", "enter headerSearchText")
        assertShows(run("type headerSearchText x100", "enter headerSearchText"), "Vireo X100 Mirrorless Camera", "In stock")
        assertEquals(0, greyInStockRows("search_result_recycler_view"))
    }

    /** A category banner does nothing while the category list is missing. */
    @Test fun aCategoryBannerWithoutTheCategoryListStaysHome() {
        // Set before a new host starts, so the app's first categories request already gets this
        // status.
        AppHost.server.failing["GET categories"] = 200
        host = AppHost().start()
        // The category banner's tap leaves MainActivity on top.
        assertShows(run("tap Skip", "tap slider/1"), "== MainActivity")
    }

    @Test fun brandFeatureListsTheBrandsProducts() {
        // The first shop feature is a brand; its list has four rows and none from Kestrel.
        val brand = run("tap Skip", "tap shopFeaturesContainer/0")
        assertShows(brand, "== BrandProductListActivity", "rows=4", "Vireo X100 Mirrorless Camera", "Vireo X200 Pro Body")
        assertFalse(brand.contains("Kestrel"))
    }

    @Test fun headerSearchPagesThroughResultsAndSaysWhenNothingMatches() {
        // An empty search does not open SearchActivity.
        assertFalse(run("tap Skip", "enter headerSearchText").contains("SearchActivity"))
        assertShows(run("type headerSearchText r", "enter headerSearchText"), "== SearchActivity", "rows=10")
        // Searching "r" shows 10 rows, and one end-of-list scroll brings in the remaining 8.
        assertShows(run("end search_result_recycler_view"), "rows=18")
        assertShows(run("type headerSearchText zzz", "enter headerSearchText"), "No products match your search.")
    }

    @Test fun productDetailsShowPricesImagesAndAddOns() {
        val product = run("tap Skip", "tap slider/0")
        assertShows(product, "Vireo X100 Mirrorless Camera", "₱ 45,990.00", "₱ 41,990.00", "(-8.0%)", "4K 30p video")
        // Tapping image 2 opens a viewer in its own window on top of the activity's.
        run("tap productSlider/2")
        val viewer = host.windows().last()
        assertTrue(viewer !== host.top.window.decorView)
        // The viewer's pager opens at the image that was tapped.
        assertEquals(2, findPager(viewer)!!.currentItem)
        assertShows(run("back", "tap addOnBtn"), "No Add-On", "64gb Memory Card (₱ 1,290.00)")
        assertShows(run("tap Extra Battery (₱ 1,990.00)"), "Add-ons: Extra Battery (₱ 1,990.00)")
    }

    @Test fun bundlesAndRelatedProductsOpenTheirProducts() {
        run("tap Skip", "tap slider/0")
        // A related product opens its own ProductActivity.
        assertShows(run("row related_products_recycler_view 0"), "== ProductActivity", "Vireo 35mm f/1.8 Lens")
        assertShows(run("back", "tap bundleBtn"), "Pair It With The Vireo 35mm F/1.8 Lens", "Carry It In The Acme Camera Bag")
        val bag = run("tap Carry It In The Acme Camera Bag")
        assertShows(bag, "== ProductActivity", "Acme Camera Bag", "₱ 1,590.00")
        // A product opened from a bundle shows neither bundle nor add-on buttons.
        assertFalse(bag.contains("bundleBtn") || bag.contains("addOnBtn"))
    }

    @Test fun helpAndContactLinksOpenTheirPages() {
        assertShows(run("tap Skip", "tap helpBtn", "tap About Us"), "== InAppBrowserActivity", "About Us")
        assertEquals("https://www.shop.example/about-us", pageUrl())
        assertShows(run("back", "tap btnStoreLocations"), "== InAppBrowserActivity", "Store Locations")
        assertEquals("https://www.shop.example/store-locations", pageUrl())
        assertShows(run("back", "tap btnContactUs"), "== InAppBrowserActivity", "Contact Us")
        assertEquals("https://www.shop.example/contact-us", pageUrl())
        // Contact Us from the help menu leaves the app, so MainActivity stays on top and the link
        // is reported as opened outside.
        assertShows(run("back", "tap helpBtn", "tap Contact Us"), "== MainActivity", "opened outside the app: https://www.shop.example/contact-us")
    }

    @Test fun navigatorMenuLeadsBackToTheTabs() {
        // The navigator menu lists the four tabs, and choosing one returns to MainActivity on that
        // tab.
        assertShows(run("tap Skip", "tap slider/1", "menu action_more"), "Home", "Browse", "Account", "Cart")
        assertShows(run("tap Browse"), "== MainActivity", "browse_recycler_view")
    }

    /**
     * Depth-first, pre-order search that returns the first ViewPager found at or under v, or null.
     */
    private fun findPager(v: android.view.View): ViewPager? = v as? ViewPager
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findPager(g.getChildAt(it)) } }
}
