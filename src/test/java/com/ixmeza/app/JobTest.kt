package com.ixmeza.app

import org.junit.Assert.assertTrue
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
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
        val body = """{"firstname":"Ana","lastname":"Cruz","email":"$email","telephone":"09171234567","gender":"1","birthday":"1990-05-17","password":"pass1234",
            "confirm":"pass1234","address_1":"1 Rizal St","city":"Makati","barangay":"Poblacion","zone_id":"2601","country_id":"168"}"""
        val request = Request.Builder().url(AppHost.server.baseUrl + "/api/rest/register")
            .post(RequestBody.create(MediaType.parse("application/json"), body)).build()
        OkHttpClient().newCall(request).execute().use { assertTrue(it.body()!!.string(), it.isSuccessful) }
        return email
    }

    fun assertShows(screen: String, vararg texts: String) =
        texts.forEach { assertTrue("'$it' not on screen:\n$screen", screen.contains(it)) }
}
