package com.ixmeza.app

import com.ixmeza.app.utils.Globals
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CartCheckoutJobsTest : JobTest() {
    /** From the cart to the order summary, paying cash on delivery. */
    private val toOverview = arrayOf("back", "tap cartBtn", "tap goToCheckoutBtn1", "tap txtPaymentMethod",
        "row payment_methods_recycler_view 1 radioButton", "tap md_button_positive", "tap continueBtn", "show overview_recycler_view")

    /** Logs in and puts the Kestrel K5 Compact Camera (₱ 12,990.00) into the cart from the Cameras list. */
    private fun loginWithACamera(email: String, password: String) {
        login(email, password)
        run("tap Home", "tap categoryImage1", "row product_list_recycler_view 3 addToCartBtn", "tap OK")
    }

    /** The add-on chosen on the product screen goes into the cart with the product. */
    @Test fun addToCartWithAnAddOn() {
        login(newCustomer(), "pass1234")
        val screen = run("tap Home", "tap categoryImage1", "row product_list_recycler_view 0", "tap addOnBtn",
            "tap Extra Battery (₱ 1,990.00)", "tap addToCartBtn1")
        assertShows(screen, "Success!", "The product has been added to your cart.")
        // ₱ 41,990.00 for the camera and ₱ 1,990.00 for the battery
        assertShows(run("tap OK", "tap action_cart"), "== CartActivity", "Vireo X100 Mirrorless Camera", "₱ 43,980.00")
    }

    /** A sold-out product is refused before any request; a product whose add-on is required is refused without it. */
    @Test fun soldOutProductAndMissingRequiredAddOnAreRefused() {
        login(newCustomer(), "pass1234")
        assertShows(run("tap Home", "tap categoryImage1", "row product_list_recycler_view 2", "tap addToCartBtn1"),
            "Kestrel K7 DSLR Kit", "Error!", "Sorry, this product is sold out.")
        assertShows(run("tap OK", "back", "row product_list_recycler_view 1", "tap addToCartBtn1"),
            "Vireo X200 Pro Body", "Error!", "Warranty required!")
        assertFalse(run("tap OK", "tap action_cart").contains("Vireo X200 Pro Body"))
    }

    /** The header and the product screen show how many items the cart holds. */
    @Test fun cartBadgeCountsTheItems() {
        loginWithACamera(newCustomer(), "pass1234")
        assertShows(run("back"), "== MainActivity", "home_cart_badge MaterialTextView \"1\"")
        assertShows(run("tap categoryImage1", "row product_list_recycler_view 0"), "== ProductActivity", "cart_badge MaterialTextView \"1\"")
    }

    /** The cart lists the item with its subtotal; removing the last one leaves the empty cart. */
    @Test fun removeTheLastItemFromTheCart() {
        loginWithACamera(newCustomer(), "pass1234")
        assertShows(run("back", "tap cartBtn"), "Kestrel K5 Compact Camera", "Cart subtotal (1 item):", "₱ 12,990.00")
        val screen = run("tap deleteBtn", "tap Yes")
        assertShows(screen, "Your cart is empty.")
        assertFalse(screen.contains("Kestrel K5 Compact Camera"))
        assertFalse(run("back").contains("home_cart_badge"))
    }

    /**
     * Address, shipping and payment method, summary, place order, then the payment page: only the
     * shop's success link finalizes the order, which empties the cart and lands in the purchase history.
     */
    @Test fun checkoutAndPay() {
        loginWithACamera(newCustomer(), "pass1234")
        assertShows(run(*toOverview), "Ana Cruz, 1 Rizal St", "Cash On Delivery", "₱12,990.00")
        assertShows(run("tap placeOrderBtn"), "== PaymentActivity")
        val orderId = Regex("txnid=(\\d+)").find(host.top.intent.getStringExtra("htmlString")!!)!!.groupValues[1]

        for (url in listOf("https://www.shop.example/checkout/failure?txnid=$orderId", "https://www.shop.example.net/checkout/success?txnid=$orderId"))
            assertFalse(url, run("web $url").contains("successfully placed"))

        assertShows(run("web https://www.shop.example/checkout/success?txnid=$orderId"), "Order #$orderId has been successfully placed.")
        assertShows(run("tap OK"), "== CartActivity", "Your cart is empty.")
        assertShows(run("back", "tap Account", "tap purchaseHistoryBtn"), "Order ID: $orderId", "Status: Pending")
    }

    /** A server error on placing the order, or on finalizing its payment, is reported instead of dropped. */
    @Test fun serverErrorsOnPlacingAndFinalizingTheOrderAreShown() {
        loginWithACamera(newCustomer(), "pass1234")
        run(*toOverview)
        AppHost.server.failing["GET pay"] = 500
        assertShows(run("tap placeOrderBtn"), "== CheckoutActivity", "Something went wrong. Please try again.")
        AppHost.server.failing.clear()
        assertShows(run("tap confirm_button", "tap placeOrderBtn"), "== PaymentActivity")
        val orderId = Regex("txnid=(\\d+)").find(host.top.intent.getStringExtra("htmlString")!!)!!.groupValues[1]
        AppHost.server.failing["PUT confirm"] = 500
        assertShows(run("web https://www.shop.example/checkout/success?txnid=$orderId"), "Something went wrong. Please try again.")
    }

    /** An expired coupon is refused; SAVE10 takes 10% off the total until it is reset. */
    @Test fun applyAndRemoveACoupon() {
        loginWithACamera(newCustomer(), "pass1234")
        run(*toOverview)
        assertShows(run("type txtPromoCode OLD20", "tap applyPromoCodeBtn"), "Error!", "Coupon is either invalid, expired")
        run("tap OK")
        assertFalse(host.screen().contains("-₱"))
        assertShows(run("type txtPromoCode SAVE10", "tap applyPromoCodeBtn", "show overview_recycler_view"), "-₱1,299.00")
        assertFalse(run("tap resetPromoCodeBtn", "show overview_recycler_view").contains("-₱1,299.00"))
    }

    /**
     * Juan's 499 points: fewer than 100 are refused, a custom amount or all of them come off the
     * total, and reset takes them back. Points are spent only when an order is placed, which this
     * test doesn't do; the camera leaves juan's cart at the end.
     */
    @Test fun redeemAndResetLoyaltyPoints() {
        loginWithACamera("juan@shop.example", "secret123")
        try {
            run(*toOverview)
            assertShows(run("tap txtUseRewardsPoints"), "Loyalty Rewards", "currentPointsValue MaterialTextView \"499\"")
            assertShows(run("type customPoints 50", "tap md_button_positive"), "You need at least 100 points to redeem.")
            assertShows(run("tap OK", "tap txtUseRewardsPoints", "type customPoints 200", "tap md_button_positive", "show overview_recycler_view"),
                "Reward Points: 200", "-₱200.00")
            assertShows(run("tap txtUseRewardsPoints", "tap useAllPointsSection", "show overview_recycler_view"), "Reward Points: 499", "-₱499.00")
            val screen = run("tap txtUseRewardsPoints", "tap md_button_negative", "show overview_recycler_view")
            assertShows(screen, "Use Reward Points")
            assertFalse(screen.contains("-₱499.00"))
        } finally {
            val request = Request.Builder().url(AppHost.server.baseUrl + "/api/rest/cart")
                .header("X-Oc-Session", Globals().getSessionId(host.top))
                .delete(RequestBody.create(MediaType.parse("application/json"), """{"key":"61:0"}""")).build()
            OkHttpClient().newCall(request).execute().use { assertTrue(it.isSuccessful) }
        }
    }
}
