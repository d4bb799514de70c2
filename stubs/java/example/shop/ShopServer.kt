// Stand-in for the shop's REST backend (https://www.shop.example/api/rest/...): a small HTTP server on
// loopback that answers the app's Retrofit calls from its own state, seeded from catalogue.json.
package example.shop

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

class ShopServer(private val catalogue: JsonObject) {

    constructor() : this(loadCatalogue())

    var baseUrl = ""
        private set

    private var server: HttpServer? = null
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    private class Failure(val status: Int, message: String) : Exception(message)

    class Address(var id: Int, var firstname: String, var lastname: String, var company: String, var address1: String,
                  var address2: String, var postcode: String, var city: String, var barangay: String, var zoneId: String,
                  var telephone: String)

    class CartLine(val productId: Int, val optionValueId: Int, var quantity: Int)

    class PointsEntry(val orderId: String, val points: Int, val date: Date)

    class OrderLine(val productId: Int, val name: String, val model: String, val option: String, val image: String,
                    val quantity: Int, val price: Double)

    class Order(val id: Int, val customerId: Int, val date: Date, var status: String, val paymentMethod: String,
                val shippingMethod: String, val comment: String, val lines: List<OrderLine>,
                val totals: List<Triple<String, String, Double>>)

    class Customer(val id: Int, var firstname: String, var lastname: String, var email: String, var password: String,
                   var telephone: String, var newsletter: String, var gender: String, var birthday: String,
                   var tin: String, var fbId: String, val dateAdded: Date) {
        val pushIds = mutableListOf<String>()
        val addresses = linkedMapOf<Int, Address>()
        var defaultAddressId = 0
        val cart = linkedMapOf<String, CartLine>()
        val points = mutableListOf<PointsEntry>()
        val orders = mutableListOf<Order>()
    }

    class Session(val id: String) {
        var customerId = 0
        var pendingFbId = ""
        var paymentAddressId = 0
        var shippingAddressId = 0
        var shippingCode = ""
        var comment = ""
        var paymentCode = ""
        var coupon = ""
        var rewardPoints = 0
        var orderId = 0
    }

    private class Totals(val subTotal: Double, val couponDiscount: Double, val rewardDiscount: Double,
                         val shipping: Double, val total: Double, val pointsToEarn: Int)

    // State: the catalogue's products with live stock, and everything the app changes.
    private val products = linkedMapOf<Int, JsonObject>()
    private val customers = linkedMapOf<Int, Customer>()
    private val sessions = hashMapOf<String, Session>()
    private val recentlyViewed = mutableListOf<Int>()
    private var nextAddressId = 1
    private var nextOrderId = 1001

    init {
        for (p in catalogue.getAsJsonArray("products")) products[p.asJsonObject.get("product_id").asInt] = p.asJsonObject
        for (c in catalogue.getAsJsonArray("customers")) {
            val o = c.asJsonObject
            val customer = Customer(o.get("customer_id").asInt, o.s("firstname"), o.s("lastname"), o.s("email"),
                o.s("password"), o.s("telephone"), o.s("newsletter"), o.s("gender"), o.s("birthday"), o.s("tin"),
                o.s("fb_id"), Date())
            customers[customer.id] = customer
            for (a in o.getAsJsonArray("addresses")) {
                val address = addressFrom(a.asJsonObject, nextAddressId++)
                customer.addresses[address.id] = address
                if (a.asJsonObject.get("default").asBoolean) customer.defaultAddressId = address.id
            }
            for (orderSeed in o.getAsJsonArray("orders")) {
                val seed = orderSeed.asJsonObject
                val lines = seed.getAsJsonArray("products").map {
                    val line = it.asJsonObject
                    val product = products.getValue(line.get("product_id").asInt)
                    OrderLine(product.get("product_id").asInt, product.s("name"), product.s("model"), "",
                        product.getAsJsonArray("images")[0].asString, line.get("quantity").asInt, line.get("price").asDouble)
                }
                val subTotal = lines.sumOf { it.price * it.quantity }
                val shipping = seed.get("shipping").asDouble
                val date = DATE.parse(seed.s("date_added"))
                val order = Order(seed.get("order_id").asInt, customer.id, date, seed.s("status"), seed.s("payment_method"),
                    seed.s("shipping_method"), "", lines, listOf(Triple("sub_total", "Sub-Total", subTotal),
                        Triple("shipping", seed.s("shipping_method"), shipping), Triple("total", "Total", subTotal + shipping)))
                customer.orders.add(order)
                customer.points.add(PointsEntry(order.id.toString(), seed.get("points_earned").asInt, date))
                nextOrderId = maxOf(nextOrderId, order.id + 1)
            }
        }
    }

    fun start(): ShopServer {
        val httpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        httpServer.createContext("/") { exchange -> handle(exchange) }
        httpServer.start()
        server = httpServer
        baseUrl = "http://127.0.0.1:${httpServer.address.port}"
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    @Volatile private var inFlight = 0
    @Volatile private var answeredAt = 0L

    /** True while a call is being answered, and briefly after, while the app reads the answer. */
    fun busy() = inFlight > 0 || System.currentTimeMillis() - answeredAt < 150

    /**
     * Calls that a test makes fail until it removes them: "METHOD path" (as "GET countries/168") to the HTTP
     * status of the failure (200 answers with success 0).
     */
    val failing = java.util.concurrent.ConcurrentHashMap<String, Int>()

    /** The push ids the shop keeps for the customer with [email], as a test reads them. */
    fun pushIdsOf(email: String): List<String> = customers.values.first { it.email.equals(email, true) }.pushIds

    private fun handle(exchange: HttpExchange) {
        inFlight++
        var status = 200
        var type = "application/json"
        val body: ByteArray = try {
            val segments = exchange.requestURI.rawPath.split("/").filter { it != "" }.map { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val request = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
            val session = exchange.requestHeaders.getFirst("X-Oc-Session")?.takeIf { it != "" }
                ?.let { id -> sessions.getOrPut(id) { Session(id) } }
            when {
                segments.size == 3 && segments[0] == "image" -> {
                    type = "image/png"
                    val size = segments[1].split("x")
                    png(size[0].toInt(), size[1].toInt(), segments[2].removeSuffix(".png").toInt(16))
                }
                segments.size == 2 && segments[0] == "page" -> {
                    type = "text/html; charset=utf-8"
                    val page = catalogue.getAsJsonObject("pages").getAsJsonObject(segments[1]) ?: throw Failure(404, "Page not found!")
                    "<html><head><title>${page.s("title")}</title></head><body>${page.s("html")}</body></html>".toByteArray()
                }
                segments.size >= 2 && segments[0] == "api" && segments[1] == "rest" -> {
                    val answer = route(exchange.requestMethod, segments.drop(2), request, session)
                    if (answer is String) {
                        type = "text/html; charset=utf-8"
                        answer.toByteArray()
                    } else gson.toJson(mapOf("success" to 1, "error" to listOf<String>(), "data" to answer)).toByteArray()
                }
                else -> throw Failure(404, "Not found!")
            }
        } catch (failure: Failure) {
            status = failure.status
            type = "application/json"
            gson.toJson(mapOf("success" to 0, "error" to listOf(failure.message))).toByteArray()
        } catch (e: Exception) {
            status = 500
            type = "application/json"
            gson.toJson(mapOf("success" to 0, "error" to listOf("Server error: $e"))).toByteArray()
        }
        exchange.responseHeaders.set("Content-Type", type)
        try {
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        } finally {
            answeredAt = System.currentTimeMillis()
            inFlight--
        }
    }

    /**
     * Answers one /api/rest call: a String is sent as HTML, anything else becomes `data` in the
     * success envelope.
     */
    private fun route(method: String, segments: List<String>, body: JsonObject, session: Session?): Any? {
        val path = segments.joinToString("/")
        failing["$method $path"]?.let { status -> throw Failure(status, "The shop could not answer.") }
        return when {
            method == "GET" && path == "session" -> Session(UUID.randomUUID().toString().replace("-", "")).let {
                // A test may make the shop refuse new sessions (an answer with success 0) by the property shop.session.error.
                System.getProperty("shop.session.error")?.let { message -> throw Failure(200, message) }
                sessions[it.id] = it
                mapOf("session" to it.id)
            }
            method == "POST" && path == "login" -> {
                val s = session ?: throw Failure(400, "Session is missing!")
                val customer = customers.values.find { it.email.equals(body.s("email"), true) }
                if (customer == null || customer.password == "" || customer.password != body.s("password"))
                    throw Failure(400, "Warning: No match for E-Mail Address and/or Password.")
                logIn(s, customer)
            }
            method == "POST" && path == "fblogin" -> {
                val s = session ?: throw Failure(400, "Session is missing!")
                checkFacebookToken(body)
                val customer = customers.values.find { it.fbId != "" && it.fbId == body.s("fb_id") }
                if (customer == null) {
                    s.pendingFbId = body.s("fb_id")
                    JsonArray()
                } else logIn(s, customer)
            }
            method == "POST" && path == "fbregister" -> {
                if (body.s("fb_id") == "") throw Failure(400, "Facebook id is missing!")
                checkFacebookToken(body)
                val customer = newCustomer(body, "")
                customer.fbId = body.s("fb_id")
                // The app sends no session here; the session whose Facebook login found no account gets it.
                sessions.values.filter { it.pendingFbId == customer.fbId }.forEach { logIn(it, customer) }
                account(customer)
            }
            method == "POST" && path == "register" -> {
                if (body.s("password") == "") throw Failure(400, "Password must be between 4 and 20 characters!")
                if (body.s("password") != body.s("confirm")) throw Failure(400, "Password confirmation does not match password!")
                checkPerson(body, null)
                val address = addressFrom(body, 0)
                checkAddress(address, body.s("country_id"))
                val customer = newCustomer(body, body.s("password"))
                address.id = nextAddressId++
                address.telephone = customer.telephone
                customer.addresses[address.id] = address
                customer.defaultAddressId = address.id
                null
            }
            method == "POST" && path == "logout" -> {
                customerOf(session)
                clearCheckout(session!!)
                session.customerId = 0
                null
            }
            path == "account" && method == "GET" -> account(customerOf(session))
            path == "account" && method == "PUT" -> {
                val customer = customerOf(session)
                checkPerson(body, customer)
                customer.firstname = body.s("firstname"); customer.lastname = body.s("lastname")
                customer.email = body.s("email"); customer.telephone = body.s("telephone")
                customer.gender = body.s("gender"); customer.birthday = body.s("birthday")
                customer.tin = body.s("tin"); customer.newsletter = body.s("newsletter")
                null
            }
            method == "PUT" && path == "account/password" -> {
                val customer = customerOf(session)
                if (body.s("current_password") != customer.password) throw Failure(400, "Your current password is incorrect!")
                if (body.s("password").length < 4) throw Failure(400, "Password must be between 4 and 20 characters!")
                if (body.s("password") != body.s("confirm")) throw Failure(400, "Password confirmation does not match password!")
                customer.password = body.s("password")
                null
            }
            method == "POST" && path == "customer/updatepushid" -> {
                val customer = customerOf(session)
                if (body.s("push_id") == "") throw Failure(400, "Push id is missing!")
                if (body.s("push_id") !in customer.pushIds) customer.pushIds.add(body.s("push_id"))
                JsonArray()
            }
            method == "GET" && path == "account/address" -> addressBook(customerOf(session), 0)
            method == "POST" && path == "account/address" -> {
                val customer = customerOf(session)
                val address = addressFrom(body, 0)
                checkAddress(address, body.s("country_id"))
                address.id = nextAddressId++
                customer.addresses[address.id] = address
                if (body.s("default") == "1" || customer.defaultAddressId == 0) customer.defaultAddressId = address.id
                mapOf("address_id" to address.id)
            }
            segments.size == 3 && path.startsWith("account/address/") -> {
                val customer = customerOf(session)
                val address = customer.addresses[segments[2].toIntOrNull()] ?: throw Failure(404, "Address not found!")
                when (method) {
                    "PUT" -> {
                        val changed = addressFrom(body, address.id)
                        checkAddress(changed, body.s("country_id"))
                        customer.addresses[address.id] = changed
                        if (body.s("default") == "1") customer.defaultAddressId = address.id
                    }
                    "DELETE" -> {
                        if (customer.defaultAddressId == address.id) throw Failure(400, "Warning: You can not delete your default address!")
                        customer.addresses.remove(address.id)
                        if (session!!.shippingAddressId == address.id) session.shippingAddressId = 0
                        if (session.paymentAddressId == address.id) session.paymentAddressId = 0
                    }
                    else -> throw Failure(405, "Method not allowed!")
                }
                null
            }
            method == "GET" && segments.size == 2 && segments[0] == "countries" -> {
                val country = country(segments[1])
                mapOf("country_id" to country.get("country_id").asInt, "name" to country.s("name"),
                    "iso_code_2" to country.s("iso_code_2"), "iso_code_3" to country.s("iso_code_3"),
                    "zone" to country.getAsJsonArray("zone").map { it.asJsonObject }.map {
                        mapOf("zone_id" to it.s("zone_id"), "country_id" to segments[1], "name" to it.s("name"),
                            "code" to it.s("code"), "shipping_zone" to "0", "status" to "1")
                    })
            }
            method == "GET" && segments.size == 3 && segments[0] == "zones" && segments[2] == "cities" ->
                (zone(segments[1]) ?: throw Failure(404, "Zone not found!")).getAsJsonArray("cities").map { it.asJsonObject }
                    .map { mapOf("city_id" to it.s("city_id"), "city_name" to it.s("city_name")) }
            method == "GET" && segments.size == 3 && segments[0] == "cities" && segments[2] == "barangays" ->
                (cities().find { it.s("city_id") == segments[1] } ?: throw Failure(404, "City not found!")).get("barangays")
            method == "GET" && segments.size == 2 && segments[0] == "banners" ->
                (catalogue.getAsJsonObject("banners").getAsJsonArray(segments[1]) ?: throw Failure(404, "Banner not found!"))
                    .map { it.asJsonObject }.map {
                        mapOf("title" to it.s("title"), "link" to link(it.s("link")), "image" to image(it.s("image"), 800, 592),
                            "action" to it.s("action"), "misc" to it.s("misc"))
                    }
            method == "GET" && path == "shopfeatures" -> catalogue.getAsJsonArray("shop_features").map { it.asJsonObject }.map {
                mapOf("image" to image(it.s("image"), 800, 300), "link" to link(it.s("link")), "action" to it.s("action"), "misc" to it.s("misc"))
            }
            method == "GET" && path == "recentlyviewed" -> {
                customerOf(session)
                recentlyViewed.map { products.getValue(it) }.map {
                    mapOf("product_id" to it.s("product_id"), "thumb" to thumb(it), "name" to it.s("name"),
                        "description" to plain(it.s("description")), "price" to money(it.get("price").asDouble),
                        "special" to (if (it.get("special").asDouble > 0) money(it.get("special").asDouble) else ""),
                        "quantity" to it.get("quantity").asInt)
                }
            }
            method == "GET" && path == "categories" -> categories().filter { it.get("parent_id").asInt == 0 }.map { category(it) }
            method == "GET" && segments.size == 2 && segments[0] == "categories" -> {
                val c = categories().find { it.s("category_id") == segments[1] } ?: throw Failure(404, "Category not found!")
                mapOf("id" to c.get("category_id").asInt, "name" to c.s("name"), "description" to c.s("description"),
                    "image" to image(c.s("image"), 400, 400), "original_image" to image(c.s("image"), 800, 800),
                    "sub_categories" to categories().filter { it.get("parent_id").asInt == c.get("category_id").asInt }.map { category(it) })
            }
            method == "GET" && segments.size == 3 && segments[0] == "manufacturers" && segments[1] == "category" -> {
                val ids = products.values.filter { inCategory(it, segments[2].toInt()) }.map { it.get("manufacturer_id").asInt }.toSet()
                catalogue.getAsJsonArray("manufacturers").map { it.asJsonObject }.filter { it.get("manufacturer_id").asInt in ids }
                    .map { mapOf("manufacturer_id" to it.s("manufacturer_id"), "name" to it.s("name"), "category_id" to segments[2]) }
            }
            method == "GET" && segments.size == 7 && segments[0] == "products" && segments[1] == "category" ->
                page(products.values.filter { inCategory(it, segments[2].toInt()) }, segments[4], segments[6])
            method == "GET" && segments.size == 7 && segments[0] == "products" && segments[1] == "manufacturer" ->
                page(products.values.filter { it.s("manufacturer_id") == segments[2] }, segments[4], segments[6])
            method == "GET" && segments.size == 7 && segments[0] == "products" && segments[1] == "search" -> {
                val words = segments[2].lowercase().split(" ").filter { it != "" }
                page(products.values.filter { product ->
                    val text = "${product.s("name")} ${product.s("model")} ${manufacturerName(product)}".lowercase()
                    words.all { it in text }
                }, segments[4], segments[6])
            }
            method == "POST" && path == "products/filter" -> {
                val brands = body.s("manufacturer_ids").split(",").filter { it != "" }
                val min = body.s("min_price").toDouble()
                val max = body.s("max_price").toDouble()
                page(products.values.filter {
                    inCategory(it, body.get("category_id").asInt) && (brands.isEmpty() || it.s("manufacturer_id") in brands) &&
                        unitPrice(it) >= min && unitPrice(it) <= max
                }, body.s("limit"), body.s("page"))
            }
            method == "GET" && segments.size == 2 && segments[0] == "products" -> {
                val product = products[segments[1].toIntOrNull()] ?: throw Failure(404, "Product not found!")
                // The app sends no session with this call, so views are kept for the shop as a whole.
                recentlyViewed.remove(product.get("product_id").asInt)
                recentlyViewed.add(0, product.get("product_id").asInt)
                if (recentlyViewed.size > 10) recentlyViewed.removeAt(10)
                productObject(product, true)
            }
            method == "GET" && segments.size == 2 && segments[0] == "related" -> {
                val product = products[segments[1].toIntOrNull()] ?: throw Failure(404, "Product not found!")
                product.getAsJsonArray("related").map { products.getValue(it.asInt) }.map {
                    mapOf("product_id" to it.get("product_id").asInt, "name" to it.s("name"), "thumb" to thumb(it),
                        "price" to it.get("price").asDouble, "special" to it.get("special").asDouble,
                        "quantity" to it.get("quantity").asInt, "description" to plain(it.s("description")))
                }
            }
            path == "cart" && method == "GET" -> cart(customerOf(session))
            path == "cart/count" && method == "GET" -> mapOf("total" to customerOf(session).cart.values.sumOf { it.quantity })
            path == "cart" && method == "POST" -> addToCart(customerOf(session), body)
            path == "cart" && method == "DELETE" -> {
                val customer = customerOf(session)
                customer.cart.remove(body.s("key")) ?: throw Failure(404, "Product not found in the cart!")
                null
            }
            method == "GET" && path == "shippingaddress" -> {
                val customer = customerOf(session)
                if (customer.addresses.isEmpty()) JsonArray() else addressBook(customer, session!!.shippingAddressId)
            }
            method == "POST" && path == "shippingaddress/existing" -> {
                val customer = customerOf(session)
                val id = body.get("address_id").asInt
                if (id !in customer.addresses) throw Failure(400, "Warning: Shipping address is required!")
                session!!.shippingAddressId = id
                session.shippingCode = ""
                null
            }
            method == "POST" && path == "paymentaddress/existing" -> {
                val customer = customerOf(session)
                val id = body.get("address_id").asInt
                if (id !in customer.addresses) throw Failure(400, "Warning: Payment address is required!")
                session!!.paymentAddressId = id
                session.paymentCode = ""
                null
            }
            path == "shippingmethods" && method == "GET" -> {
                val quotes = shippingQuotes(customerOf(session), session!!)
                if (quotes.isEmpty()) JsonArray() else mapOf("shipping_methods" to quotes.groupBy { it.first }.mapValues { (_, list) ->
                    mapOf("title" to list[0].second.s("title"), "quote" to list.associate { (methodCode, _, quote) ->
                        quote.s("code") to mapOf("code" to "$methodCode.${quote.s("code")}", "title" to quote.s("title"),
                            "cost" to "%.2f".format(Locale.US, quote.get("cost").asDouble), "text" to money(quote.get("cost").asDouble))
                    })
                })
            }
            path == "shippingmethods" && method == "POST" -> {
                val customer = customerOf(session)
                if (shippingQuotes(customer, session!!).none { "${it.first}.${it.third.s("code")}" == body.s("shipping_method") })
                    throw Failure(400, "Warning: Shipping method required!")
                session.shippingCode = body.s("shipping_method")
                session.comment = body.s("comment")
                null
            }
            path == "paymentmethods" && method == "GET" -> {
                val customer = customerOf(session)
                if (session!!.paymentAddressId == 0) throw Failure(400, "Warning: Payment address required!")
                val totals = totals(customer, session)
                mapOf("payment_methods" to paymentMethods(totals.total).associate { m ->
                    m.s("code") to mapOf("code" to m.s("code"), "title" to m.s("title"), "terms" to "", "sort_order" to m.s("sort_order"),
                        "payment_icon" to image(m.s("image"), 120, 120), "other_details" to m.get("other_details")?.asString,
                        "installment_details" to m.get("installment_months")?.asInt?.let { months ->
                            mapOf(months.toString() to DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.US)).format(totals.total / months))
                        })
                })
            }
            path == "paymentmethods" && method == "POST" -> {
                val customer = customerOf(session)
                if (paymentMethods(totals(customer, session!!).total).none { it.s("code") == body.s("payment_method") })
                    throw Failure(400, "Warning: Payment method required!")
                session.paymentCode = body.s("payment_method")
                null
            }
            path == "coupon" && method == "POST" -> {
                val customer = customerOf(session)
                val coupon = catalogue.getAsJsonArray("coupons").map { it.asJsonObject }
                    .find { it.s("code").equals(body.s("coupon").trim(), true) && it.get("status").asInt == 1 }
                    ?: throw Failure(400, "Warning: Coupon is either invalid, expired or reached its usage limit!")
                val subTotal = totals(customer, session!!).subTotal
                if (subTotal < coupon.get("minimum_total").asDouble)
                    throw Failure(400, "Warning: This coupon needs a sub-total of at least ${money(coupon.get("minimum_total").asDouble)}!")
                session.coupon = coupon.s("code")
                null
            }
            path == "coupon" && method == "DELETE" -> {
                customerOf(session)
                if (session!!.coupon == "") throw Failure(404, "No coupon is applied!")
                session.coupon = ""
                null
            }
            method == "POST" && path == "customrewards/redeem" -> {
                val customer = customerOf(session)
                val held = customer.points.sumOf { it.points }
                val usable = minOf(held, maxRewardPoints(customer, session!!))
                val points = if (body.s("type") == "all") usable else body.get("points").asInt
                if (points > held) throw Failure(400, "Warning: You don't have $points reward points!")
                if (points > usable) throw Failure(400, "Warning: The maximum number of points that can be applied is $usable!")
                if (points < rule("minimum_redeem")) throw Failure(400, "Warning: Please enter at least ${rule("minimum_redeem")} points!")
                session.rewardPoints = points
                null
            }
            method == "GET" && path == "customrewards/reset" -> {
                customerOf(session)
                if (session!!.rewardPoints == 0) throw Failure(404, "No reward points are applied!")
                session.rewardPoints = 0
                null
            }
            method == "GET" && path == "customrewards/get" -> mapOf("total_points" to customerOf(session).points.sumOf { it.points }.toString())
            method == "GET" && segments.size == 6 && path.startsWith("customrewards/summary/") -> {
                val customer = customerOf(session)
                mapOf("summary" to slice(customer.points.reversed(), segments[3], segments[5]).map {
                    mapOf("order_id" to it.orderId, "points" to it.points.toString(), "date_added" to DATE.format(it.date))
                }, "points" to customer.points.sumOf { it.points }.toString())
            }
            path == "confirm" && method == "POST" -> overview(customerOf(session), session!!)
            method == "GET" && path == "pay" -> pay(customerOf(session), session!!)
            path == "confirm" && method == "PUT" -> {
                finalize(customerOf(session), session!!)
                null
            }
            method == "GET" && segments.size == 5 && segments[0] == "customerorders" && segments[1] == "limit" ->
                slice(customerOf(session).orders.reversed(), segments[2], segments[4]).map {
                    mapOf("order_id" to it.id.toString(), "name" to "${customerOf(session).firstname} ${customerOf(session).lastname}",
                        "status" to it.status, "date_added" to DATE.format(it.date), "products" to it.lines.sumOf { l -> l.quantity },
                        "total" to money(it.totals.last().third), "total_raw" to "%.2f".format(Locale.US, it.totals.last().third),
                        "timestamp" to (it.date.time / 1000).toInt())
                }
            method == "GET" && segments.size == 2 && segments[0] == "customerorders" -> {
                val order = customerOf(session).orders.find { it.id.toString() == segments[1] } ?: throw Failure(404, "Order not found!")
                mapOf("order_id" to order.id.toString(), "invoice_no" to "", "invoice_prefix" to "INV-", "payment_method" to order.paymentMethod,
                    "date_added" to DATE.format(order.date), "date_modified" to DATE.format(order.date),
                    "products" to order.lines.mapIndexed { i, l ->
                        mapOf("product_id" to l.productId.toString(), "order_product_id" to (i + 1).toString(), "name" to l.name,
                            "model" to l.model, "option" to optionList(l.option), "quantity" to l.quantity.toString(),
                            "price" to money(l.price), "total" to money(l.price * l.quantity), "price_raw" to l.price,
                            "total_raw" to l.price * l.quantity, "image" to image(l.image, 200, 200))
                    },
                    "totals" to order.totals.mapIndexed { i, t ->
                        mapOf("order_total_id" to (i + 1).toString(), "order_id" to order.id.toString(), "code" to t.first,
                            "title" to t.second, "value" to "%.4f".format(Locale.US, t.third))
                    },
                    "histories" to listOf(mapOf("date_added" to DATE.format(order.date), "status" to order.status, "comment" to order.comment)))
            }
            else -> throw Failure(404, "Not found: $method /api/rest/$path")
        }
    }

    /** The shop asks Facebook whether the token is the user's: the stand-in LoginManager's tokens read "fb-token-<id>". */
    private fun checkFacebookToken(body: JsonObject) {
        if (body.s("access_token") != "fb-token-" + body.s("fb_id")) throw Failure(400, "Warning: Facebook could not confirm this login!")
    }

    private fun logIn(session: Session, customer: Customer): Any {
        if (session.customerId != customer.id) clearCheckout(session)
        session.customerId = customer.id
        session.pendingFbId = ""
        return account(customer)
    }

    private fun clearCheckout(session: Session) {
        session.paymentAddressId = 0; session.shippingAddressId = 0; session.shippingCode = ""; session.comment = ""
        session.paymentCode = ""; session.coupon = ""; session.rewardPoints = 0; session.orderId = 0
    }

    private fun customerOf(session: Session?): Customer =
        customers[session?.customerId ?: 0] ?: throw Failure(401, "You must be logged in to do this!")

    private fun newCustomer(body: JsonObject, password: String): Customer {
        checkPerson(body, null)
        val customer = Customer((customers.keys.maxOrNull() ?: 0) + 1, body.s("firstname"), body.s("lastname"), body.s("email"),
            password, body.s("telephone"), "0", body.s("gender"), body.s("birthday"), body.s("tin"), "", Date())
        customers[customer.id] = customer
        return customer
    }

    private fun checkPerson(body: JsonObject, self: Customer?) {
        if (body.s("firstname").isBlank()) throw Failure(400, "First Name must be between 1 and 32 characters!")
        if (body.s("lastname").isBlank()) throw Failure(400, "Last Name must be between 1 and 32 characters!")
        if (!body.s("email").contains("@")) throw Failure(400, "E-Mail Address does not appear to be valid!")
        if (customers.values.any { it !== self && it.email.equals(body.s("email"), true) })
            throw Failure(400, "Warning: E-Mail Address is already registered!")
        if (body.s("telephone").isBlank()) throw Failure(400, "Telephone must be between 3 and 32 characters!")
    }

    private fun account(c: Customer) = mapOf("customer_id" to c.id.toString(), "customer_group_id" to "1", "store_id" to "0",
        "firstname" to c.firstname, "lastname" to c.lastname, "email" to c.email, "telephone" to c.telephone, "fax" to "",
        "cart" to c.cart.mapValues { it.value.quantity.toString() }, "wishlist" to listOf<String>(), "newsletter" to c.newsletter,
        "address_id" to c.defaultAddressId.toString(), "date_added" to DATE.format(c.dateAdded),
        "account_custom_field" to mapOf("1" to c.gender, "2" to c.birthday, "3" to c.tin))

    private fun addressFrom(o: JsonObject, id: Int): Address {
        // The app sends the phone as custom_field {"0": phone}; the seed data names it telephone.
        val phone = o.getAsJsonObject("custom_field")?.entrySet()?.firstOrNull()?.value?.asString ?: o.s("telephone")
        return Address(id, o.s("firstname"), o.s("lastname"), o.s("company"), o.s("address_1"), o.s("address_2"),
            o.s("postcode"), o.s("city"), o.s("barangay"), o.s("zone_id"), phone)
    }

    private fun checkAddress(a: Address, countryId: String) {
        if (a.firstname.isBlank() || a.lastname.isBlank()) throw Failure(400, "First and last name are required!")
        if (a.address1.isBlank()) throw Failure(400, "Address must be between 3 and 128 characters!")
        country(countryId)
        val zone = zone(a.zoneId) ?: throw Failure(400, "Please select a region / state!")
        val city = zone.getAsJsonArray("cities").map { it.asJsonObject }.find { it.s("city_name").equals(a.city, true) }
            ?: throw Failure(400, "Please select a city!")
        if (city.getAsJsonArray("barangays").none { it.asJsonObject.s("barangay_name").equals(a.barangay, true) })
            throw Failure(400, "Please select a barangay!")
    }

    private fun addressBook(c: Customer, current: Int) = mapOf(
        "address_id" to (if (current != 0) current else c.defaultAddressId.takeIf { it != 0 } ?: c.addresses.keys.firstOrNull())?.toString(),
        "addresses" to c.addresses.values.map { a ->
            val zone = zone(a.zoneId)!!
            val country = country("168")
            mapOf("address_id" to a.id.toString(), "firstname" to a.firstname, "lastname" to a.lastname, "company" to a.company,
                "address_1" to a.address1, "address_2" to a.address2, "postcode" to a.postcode, "barangay" to a.barangay,
                "city" to a.city, "zone_id" to a.zoneId, "zone" to zone.s("name"), "zone_code" to zone.s("code"),
                "country_id" to "168", "country" to country.s("name"), "iso_code_2" to country.s("iso_code_2"),
                "iso_code_3" to country.s("iso_code_3"), "default" to (a.id == c.defaultAddressId), "custom_field" to listOf(a.telephone))
        })

    private fun country(id: String): JsonObject =
        catalogue.getAsJsonObject("countries").getAsJsonObject(id) ?: throw Failure(404, "Country not found!")

    private fun zone(id: String) = country("168").getAsJsonArray("zone").map { it.asJsonObject }.find { it.s("zone_id") == id }

    private fun cities() = country("168").getAsJsonArray("zone").flatMap { it.asJsonObject.getAsJsonArray("cities").map { c -> c.asJsonObject } }

    private fun categories() = catalogue.getAsJsonArray("categories").map { it.asJsonObject }

    private fun category(c: JsonObject) = mapOf("category_id" to c.get("category_id").asInt, "parent_id" to c.get("parent_id").asInt,
        "name" to c.s("name"), "image" to image(c.s("image"), 400, 400), "original_image" to image(c.s("image"), 800, 800), "top" to c.s("top"))

    private fun inCategory(product: JsonObject, categoryId: Int) = product.getAsJsonArray("categories").any { it.asInt == categoryId }

    private fun manufacturerName(product: JsonObject) = catalogue.getAsJsonArray("manufacturers").map { it.asJsonObject }
        .find { it.s("manufacturer_id") == product.s("manufacturer_id") }?.s("name") ?: ""

    private fun unitPrice(product: JsonObject) =
        if (product.get("special").asDouble > 0) product.get("special").asDouble else product.get("price").asDouble

    private fun <T> slice(list: List<T>, limit: String, page: String): List<T> =
        list.drop((page.toInt() - 1) * limit.toInt()).take(limit.toInt())

    private fun page(list: List<JsonObject>, limit: String, page: String) = slice(list, limit, page).map { productObject(it, false) }

    private fun productObject(p: JsonObject, details: Boolean): Map<String, Any?> {
        val installment = catalogue.getAsJsonArray("payment_methods").map { it.asJsonObject }.find { it.has("installment_months") }
        val months = installment?.get("installment_months")?.asInt ?: 0
        return mapOf("product_id" to p.get("product_id").asInt, "name" to p.s("name"), "sku" to p.s("sku"), "model" to p.s("model"),
            // A product without images: lists show the grey placeholder, its own page gets no image.
            "image" to (p.getAsJsonArray("images").firstOrNull()?.asString ?: if (details) null else "cccccc")?.let { image(it, 600, 600) },
            "images" to p.getAsJsonArray("images").map { image(it.asString, 600, 600) },
            "price" to p.get("price").asDouble, "description" to p.s("description"), "quantity" to p.get("quantity").asInt,
            "special" to p.get("special").asDouble,
            "options" to if (!details) null else p.getAsJsonArray("options").map { it.asJsonObject }.map { o ->
                mapOf("product_option_id" to o.get("product_option_id").asInt, "option_id" to o.get("option_id").asInt,
                    "name" to o.s("name"), "type" to o.s("type"), "value" to "", "required" to o.s("required"),
                    "option_value" to o.getAsJsonArray("option_value").map { it.asJsonObject }.map { v ->
                        mapOf("image" to null, "price" to v.get("price").asDouble, "price_prefix" to "+",
                            "product_option_value_id" to v.get("product_option_value_id").asInt,
                            "option_value_id" to v.get("option_value_id").asInt, "name" to v.s("name"), "quantity" to v.s("quantity"))
                    })
            },
            "bundles" to if (details) p.get("bundles") else null,
            "highlights" to if (details) p.get("highlights") else null,
            "installment" to if (months > 0 && unitPrice(p) >= installment!!.get("minimum_total").asDouble)
                "As low as ${money(unitPrice(p) / months)}/month for $months months" else "")
    }

    private fun optionValue(productId: Int, valueId: Int): Pair<JsonObject, JsonObject>? =
        products.getValue(productId).getAsJsonArray("options").map { it.asJsonObject }.flatMap { o ->
            o.getAsJsonArray("option_value").map { o to it.asJsonObject }
        }.find { it.second.get("product_option_value_id").asInt == valueId }

    private fun optionList(option: String) = if (option == "") listOf() else listOf(mapOf("product_option_id" to 0,
        "option_value" to null, "option_id" to 0, "name" to option, "type" to "select", "value" to option, "required" to "0"))

    private fun addToCart(c: Customer, body: JsonObject): Any {
        val product = products[body.s("product_id").toIntOrNull()] ?: throw Failure(404, "Product not found!")
        val productId = product.get("product_id").asInt
        val quantity = body.s("quantity").toIntOrNull() ?: 1
        val optionId = body.s("product_option_id").toIntOrNull() ?: 0
        val valueId = body.s("product_option_value_id").toIntOrNull() ?: 0
        val stock = product.get("quantity").asInt
        if (stock <= 0) throw Failure(400, "${product.s("name")} is sold out!")
        val options = product.getAsJsonArray("options").map { it.asJsonObject }
        if (valueId == 0) {
            options.find { it.s("required") == "1" }?.let { throw Failure(400, "${it.s("name")} required!") }
        } else {
            val (option, value) = optionValue(productId, valueId) ?: throw Failure(400, "Please choose a valid add-on!")
            if (optionId != 0 && option.get("product_option_id").asInt != optionId) throw Failure(400, "Please choose a valid add-on!")
            val inCart = c.cart.values.filter { it.optionValueId == valueId }.sumOf { it.quantity }
            if (value.get("quantity").asInt < inCart + quantity) throw Failure(400, "${value.s("name")} is out of stock!")
        }
        val inCart = c.cart.values.filter { it.productId == productId }.sumOf { it.quantity }
        if (inCart + quantity > stock) throw Failure(400, "Sorry, only $stock of ${product.s("name")} left in stock!")
        val key = "$productId:$valueId"
        c.cart.getOrPut(key) { CartLine(productId, valueId, 0) }.quantity += quantity
        val totals = totals(c, null)
        return mapOf("product" to mapOf("product_id" to productId.toString(), "name" to product.s("name"), "quantity" to quantity.toString()),
            "total" to "${c.cart.values.sumOf { it.quantity }} item(s) - ${money(totals.subTotal)}",
            "total_product_count" to c.cart.values.sumOf { it.quantity }, "total_price" to money(totals.subTotal))
    }

    private fun linePrice(line: CartLine) = unitPrice(products.getValue(line.productId)) +
        (if (line.optionValueId == 0) 0.0 else optionValue(line.productId, line.optionValueId)!!.second.get("price").asDouble)

    private fun lineOption(line: CartLine) = if (line.optionValueId == 0) "" else
        optionValue(line.productId, line.optionValueId)!!.let { "${it.first.s("name")}: ${it.second.s("name")}" }

    private fun cart(c: Customer): Any? {
        if (c.cart.isEmpty()) return null
        val totals = totals(c, null)
        return mapOf("weight" to "0.00kg", "total" to money(totals.subTotal), "total_raw" to totals.subTotal,
            "total_product_count" to c.cart.values.sumOf { it.quantity },
            "totals" to listOf(mapOf("title" to "Sub-Total", "text" to money(totals.subTotal), "value" to totals.subTotal),
                mapOf("title" to "Total", "text" to money(totals.subTotal), "value" to totals.subTotal)),
            "products" to c.cart.map { (key, line) ->
                val product = products.getValue(line.productId)
                mapOf("key" to key, "thumb" to thumb(product), "name" to product.s("name"), "points" to 0,
                    "product_id" to line.productId.toString(), "model" to product.s("model"),
                    "option" to lineOption(line).let { if (it == "") listOf() else listOf(mapOf("name" to it.substringBefore(": "), "value" to it.substringAfter(": "))) },
                    "quantity" to line.quantity.toString(), "stock" to (line.quantity <= product.get("quantity").asInt),
                    "price_raw" to linePrice(line), "total_raw" to linePrice(line) * line.quantity)
            })
    }

    private fun shippingQuotes(c: Customer, s: Session): List<Triple<String, JsonObject, JsonObject>> {
        val address = c.addresses[s.shippingAddressId] ?: throw Failure(400, "Warning: Shipping address required!")
        if (c.cart.isEmpty()) throw Failure(400, "Your shopping cart is empty!")
        return catalogue.getAsJsonArray("shipping_methods").map { it.asJsonObject }
            .filter { m -> m.getAsJsonArray("zones")?.any { it.asString == address.zoneId } ?: true }
            .flatMap { m -> m.getAsJsonArray("quotes").map { Triple(m.s("code"), m, it.asJsonObject) } }
    }

    private fun paymentMethods(total: Double) = catalogue.getAsJsonArray("payment_methods").map { it.asJsonObject }
        .filter { total >= (it.get("minimum_total")?.asDouble ?: 0.0) }

    private fun rule(name: String) = catalogue.getAsJsonObject("points_rule").get(name).asInt

    private fun maxRewardPoints(c: Customer, s: Session): Int {
        val t = totals(c, s, false)
        return ((t.subTotal - t.couponDiscount) / rule("peso_per_point")).toInt()
    }

    private fun totals(c: Customer, s: Session?, withReward: Boolean = true): Totals {
        val subTotal = c.cart.values.sumOf { linePrice(it) * it.quantity }
        val coupon = catalogue.getAsJsonArray("coupons").map { it.asJsonObject }.find { s != null && it.s("code") == s.coupon }
            ?.takeIf { subTotal >= it.get("minimum_total").asDouble }
        val couponDiscount = when (coupon?.s("type")) {
            "P" -> subTotal * coupon.get("discount").asDouble / 100
            "F" -> minOf(coupon.get("discount").asDouble, subTotal)
            else -> 0.0
        }
        val points = if (s == null || !withReward) 0 else minOf(s.rewardPoints, c.points.sumOf { it.points })
        val rewardDiscount = minOf(points * rule("peso_per_point").toDouble(), subTotal - couponDiscount)
        val quote = if (s == null || s.shippingCode == "") null else catalogue.getAsJsonArray("shipping_methods").map { it.asJsonObject }
            .flatMap { m -> m.getAsJsonArray("quotes").map { "${m.s("code")}.${it.asJsonObject.s("code")}" to it.asJsonObject } }
            .find { it.first == s.shippingCode }?.second
        val shipping = quote?.get("cost")?.asDouble ?: 0.0
        val goods = subTotal - couponDiscount - rewardDiscount
        return Totals(subTotal, couponDiscount, rewardDiscount, shipping, goods + shipping, (goods / rule("earn_per_amount")).toInt())
    }

    private fun totalLines(c: Customer, s: Session): List<Triple<String, String, Double>> {
        val t = totals(c, s)
        val lines = mutableListOf(Triple("sub_total", "Sub-Total", t.subTotal))
        if (t.couponDiscount > 0) lines.add(Triple("coupon", "Coupon (${s.coupon})", -t.couponDiscount))
        if (t.rewardDiscount > 0) lines.add(Triple("reward", "Reward Points (${(t.rewardDiscount / rule("peso_per_point")).toInt()})", -t.rewardDiscount))
        lines.add(Triple("shipping", shippingTitle(s), t.shipping))
        lines.add(Triple("total", "Total", t.total))
        return lines
    }

    private fun shippingTitle(s: Session) = catalogue.getAsJsonArray("shipping_methods").flatMap { m ->
        m.asJsonObject.getAsJsonArray("quotes").map { "${m.asJsonObject.s("code")}.${it.asJsonObject.s("code")}" to it.asJsonObject.s("title") }
    }.find { it.first == s.shippingCode }?.second ?: ""

    /** Checks that the session can be turned into an order: items in stock, addresses and methods chosen. */
    private fun checkOrder(c: Customer, s: Session, status: Int) {
        if (c.cart.isEmpty()) throw Failure(status, "Your shopping cart is empty!")
        for (line in c.cart.values) {
            val product = products.getValue(line.productId)
            if (c.cart.values.filter { it.productId == line.productId }.sumOf { it.quantity } > product.get("quantity").asInt)
                throw Failure(status, "${product.s("name")} is not available in the desired quantity!")
        }
        if (c.addresses[s.paymentAddressId] == null) throw Failure(status, "Warning: Payment address required!")
        if (shippingQuotes(c, s).none { "${it.first}.${it.third.s("code")}" == s.shippingCode }) throw Failure(status, "Warning: Shipping method required!")
        if (paymentMethods(totals(c, s).total).none { it.s("code") == s.paymentCode }) throw Failure(status, "Warning: Payment method required!")
    }

    private fun overview(c: Customer, s: Session): Any {
        checkOrder(c, s, 400)
        if (s.orderId == 0) s.orderId = nextOrderId++
        val a = c.addresses.getValue(s.shippingAddressId)
        val zone = zone(a.zoneId)!!
        val t = totals(c, s)
        return mapOf("totals" to totalLines(c, s).map { mapOf("title" to it.second, "text" to money(it.third), "value" to it.third) },
            "invoice_prefix" to "INV-", "customer_id" to c.id.toString(), "firstname" to c.firstname, "lastname" to c.lastname,
            "email" to c.email, "telephone" to c.telephone, "shipping_firstname" to a.firstname, "shipping_lastname" to a.lastname,
            "shipping_address_1" to a.address1, "shipping_address_2" to a.address2, "shipping_barangay" to a.barangay,
            "shipping_city" to a.city, "shipping_postcode" to a.postcode, "shipping_zone" to zone.s("name"),
            "shipping_zone_id" to a.zoneId, "shipping_country" to country("168").s("name"), "shipping_method" to shippingTitle(s),
            "shipping_code" to s.shippingCode,
            "products" to c.cart.map { (key, line) ->
                val product = products.getValue(line.productId)
                mapOf("key" to key, "product_id" to line.productId.toString(), "name" to product.s("name"), "model" to product.s("model"),
                    "option" to optionList(lineOption(line)), "image" to thumb(product), "quantity" to line.quantity.toString(),
                    "price" to money(linePrice(line)), "total" to money(linePrice(line) * line.quantity))
            },
            "comment" to s.comment, "total" to t.total, "order_id" to s.orderId,
            "payment" to paymentMethods(t.total).first { it.s("code") == s.paymentCode }.s("title"),
            "points_to_earn" to t.pointsToEarn, "total_points" to c.points.sumOf { it.points })
    }

    private fun pay(c: Customer, s: Session): String {
        if (s.orderId == 0) throw Failure(404, "Please review your order first!")
        checkOrder(c, s, 404)
        val t = totals(c, s)
        val method = paymentMethods(t.total).first { it.s("code") == s.paymentCode }
        val months = method.get("installment_months")?.asInt
        val terms = if (months != null) "<p>$months months, ${money(t.total / months)} per month</p>" else "<p>${method.s("other_details")}</p>"
        return "<html><head><meta name=\"viewport\" content=\"width=device-width\"><title>Payment</title></head><body>" +
            "<h2>Order #${s.orderId}</h2><p>Amount due: <b>${money(t.total)}</b></p><p>${method.s("title")}</p>$terms" +
            "<p><a id=\"pay\" href=\"$SHOP/checkout/success?txnid=${s.orderId}\">Pay ${money(t.total)}</a></p>" +
            "<p><a id=\"cancel\" href=\"$SHOP/checkout/failure?txnid=${s.orderId}\">Cancel</a></p></body></html>"
    }

    private fun finalize(c: Customer, s: Session) {
        if (s.orderId == 0) throw Failure(404, "There is no order to confirm!")
        checkOrder(c, s, 404)
        val t = totals(c, s)
        val now = Date()
        val order = Order(s.orderId, c.id, now, "Pending", paymentMethods(t.total).first { it.s("code") == s.paymentCode }.s("title"),
            shippingTitle(s), s.comment, c.cart.values.map { line ->
                val product = products.getValue(line.productId)
                OrderLine(line.productId, product.s("name"), product.s("model"), lineOption(line),
                    product.getAsJsonArray("images")[0].asString, line.quantity, linePrice(line))
            }, totalLines(c, s))
        for (line in c.cart.values) {
            val product = products.getValue(line.productId)
            product.addProperty("quantity", product.get("quantity").asInt - line.quantity)
            if (line.optionValueId != 0) optionValue(line.productId, line.optionValueId)!!.second.let {
                it.addProperty("quantity", it.get("quantity").asInt - line.quantity)
            }
        }
        c.orders.add(order)
        val spent = (t.rewardDiscount / rule("peso_per_point")).toInt()
        if (spent > 0) c.points.add(PointsEntry(order.id.toString(), -spent, now))
        if (t.pointsToEarn > 0) c.points.add(PointsEntry(order.id.toString(), t.pointsToEarn, now))
        c.cart.clear()
        clearCheckout(s)
    }

    private fun image(colour: String, w: Int, h: Int) = "$baseUrl/image/${w}x$h/$colour.png"

    // A product without images gets the shop's grey placeholder as its thumbnail.
    private fun thumb(product: JsonObject) = image(product.getAsJsonArray("images").firstOrNull()?.asString ?: "cccccc", 200, 200)

    private fun link(link: String) = if (link.startsWith("/")) baseUrl + link else link

    private fun plain(html: String) = html.replace(Regex("<[^>]*>"), " ").replace(Regex("\\s+"), " ").trim()

    companion object {
        private const val SHOP = "https://www.shop.example"
        private val DATE = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

        fun loadCatalogue(): JsonObject =
            InputStreamReader(ShopServer::class.java.getResourceAsStream("/example/shop/catalogue.json")!!, Charsets.UTF_8)
                .use { JsonParser.parseReader(it).asJsonObject }

        private fun JsonObject.s(key: String): String = get(key)?.takeIf { !it.isJsonNull }?.asString ?: ""

        private fun money(value: Double) =
            (if (value < 0) "-" else "") + "\u20B1" + DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.US)).format(Math.abs(value))

        /** A plain PNG of one colour. */
        private fun png(w: Int, h: Int, rgb: Int): ByteArray {
            val row = ByteArray(1 + w * 3)
            for (x in 0 until w) {
                row[1 + x * 3] = (rgb shr 16).toByte(); row[2 + x * 3] = (rgb shr 8).toByte(); row[3 + x * 3] = rgb.toByte()
            }
            val pixels = ByteArrayOutputStream()
            DeflaterOutputStream(pixels).use { out -> repeat(h) { out.write(row) } }
            val png = ByteArrayOutputStream()
            png.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
            val header = ByteBuffer.allocate(13).putInt(w).putInt(h).put(8).put(2).put(0).put(0).put(0).array()
            for ((type, data) in listOf("IHDR" to header, "IDAT" to pixels.toByteArray(), "IEND" to ByteArray(0))) {
                val chunk = type.toByteArray() + data
                val crc = CRC32().apply { update(chunk) }
                DataOutputStream(png).apply { writeInt(data.size); write(chunk); writeInt(crc.value.toInt()) }
            }
            return png.toByteArray()
        }
    }
}
