/*
 * Takes a new customer through checkout to the order overview and checks the shipping address and
 * method shown there. It then calls the shop's confirm endpoint with the session the app itself
 * holds, to check that the picked shipping method and the typed delivery instructions reached the
 * shop with the order.
 */
package com.ixmeza.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixmeza.app.utils.Globals
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OrderOverviewTest : JobTest() {
    /** Texts under the view [id], on screen or scrolled off it. */
    private fun texts(id: String): String {
        val out = StringBuilder()
        // Depth-first walk, so texts come in layout order, one per line, from TextViews nested at
        // any depth.
        fun walk(v: View) {
            if (v is TextView) out.append(v.text).append('\n')
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(host.find(id)!!)
        return out.toString()
    }

    /**
     * The overview shows the shipping address as every other address line does; the shipping method
     * picked from the list and the typed delivery instructions reach the shop.
     */
    @Test fun overviewShowsTheAddressAndTheShopGetsThePickedMethodAndInstructions() {
        // A new customer keeps this checkout's cart and address apart from what other tests leave
        // on the shared customer.
        login(newCustomer(), "pass1234")
        run("tap Home", "tap categoryImage1", "tap Vireo X100 Mirrorless Camera", "tap addToCartBtn1", "tap OK", "back", "back",
            "tap cartBtn", "tap goToCheckoutBtn1", "pick txtShippingMethod Express Delivery (1-2 days) - ₱ 350.00",
            "tap txtDeliveryInstructions", "type md_input_message Leave it at the guard house", "tap md_button_positive",
            "tap txtPaymentMethod", "row payment_methods_recycler_view 1 radioButton", "tap md_button_positive", "tap continueBtn")
        // The expected text keeps the space before the comma after the street; trim only drops the
        // trailing newline that texts adds.
        assertEquals("Ana Cruz, 1 Rizal St , Poblacion Makati, Metro Manila, Philippines", texts("shippingAddressOverviewValue").trim())
        // The overview shows the price without the space that the pick list's "₱ 350.00" has.
        assertShows(texts("overview_recycler_view"), "Express Delivery (1-2 days)", "₱350.00")

        // The session comes from the top activity, so this request sees the same cart and checkout
        // choices the app sent.
        val request = Request.Builder().url(AppHost.server.baseUrl + "/api/rest/confirm")
            .header("X-Oc-Session", Globals().getSessionId(host.top))
            .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build()
        val order = OkHttpClient().newCall(request).execute().use { JSONObject(it.body()!!.string()).getJSONObject("data") }
        // Picking Express Delivery must reach the shop as the flat.express code, not only as its
        // title.
        assertEquals("flat.express", order.getString("shipping_code"))
        assertEquals("Leave it at the guard house", order.getString("comment"))
        assertTrue(order.getString("shipping_method").startsWith("Express"))
    }
}
