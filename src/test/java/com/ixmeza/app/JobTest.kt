package com.ixmeza.app

import org.junit.Assert.assertTrue
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Each job's test starts the app from its launcher, as the start command does, and drives it by commands. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
abstract class JobTest {
    lateinit var host: AppHost

    @Before fun launch() {
        host = AppHost().start()
    }

    /** The shop answers every call again for the next test. */
    @After fun shopAnswersAgain() = AppHost.server.failing.clear()

    /** Runs the commands and returns the screen they end on. */
    fun run(vararg commands: String): String {
        commands.forEach { host.exec(it) }
        return host.screen()
    }

    /** Logs in through the Account tab's login screen; the screen it ends on. */
    fun login(email: String = "juan@shop.example", password: String = "secret123"): String =
        run("tap Skip", "tap Account", "tap loginBtn", "type txtEmail $email", "type txtPassword $password", "tap loginBtn")

    /** A customer of its own for a test that changes what a customer holds (cart, orders, points); its email. */
    fun newCustomer(): String {
        val email = "c${System.nanoTime()}@shop.example"
        call("POST", "register", """{"firstname":"Ana","lastname":"Cruz","email":"$email","telephone":"09171234567","gender":"1",
            "birthday":"1990-05-17","password":"pass1234","confirm":"pass1234","address_1":"1 Rizal St","city":"Makati",
            "barangay":"Poblacion","zone_id":"2601","country_id":"168"}""")
        return email
    }

    /** Places [count] orders of one Acme 64GB SD card for a [newCustomer], through the calls checkout makes. */
    fun placeOrders(email: String, count: Int) {
        val session = Regex("\"session\":\"(\\w+)\"").find(call("GET", "session", null))!!.groupValues[1]
        call("POST", "login", """{"email":"$email","password":"pass1234"}""", session)
        val address = Regex("\"address_id\":\"(\\d+)\"").find(call("GET", "shippingaddress", null, session))!!.groupValues[1]
        repeat(count) {
            call("POST", "cart", """{"product_id":"59","quantity":"1"}""", session)
            call("POST", "shippingaddress/existing", """{"address_id":"$address"}""", session)
            call("POST", "paymentaddress/existing", """{"address_id":"$address"}""", session)
            call("POST", "shippingmethods", """{"shipping_method":"flat.standard","comment":""}""", session)
            call("POST", "paymentmethods", """{"payment_method":"cod"}""", session)
            call("POST", "confirm", "{}", session)
            call("PUT", "confirm", "{}", session)
        }
    }

    /** One call to the shop stand-in's REST API; its answer's text. */
    private fun call(method: String, path: String, body: String?, session: String = ""): String {
        val request = Request.Builder().url(AppHost.server.baseUrl + "/api/rest/" + path).header("X-Oc-Session", session)
            .method(method, body?.let { RequestBody.create(MediaType.parse("application/json"), it) }).build()
        return OkHttpClient().newCall(request).execute().use { val text = it.body()!!.string(); assertTrue(text, it.isSuccessful); text }
    }

    fun assertShows(screen: String, vararg texts: String) =
        texts.forEach { assertTrue("'$it' not on screen:\n$screen", screen.contains(it)) }
}
