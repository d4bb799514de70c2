/*
 * Drives a checkout screen through a chain of server calls, each started only after the previous
 * one succeeds: load addresses, set the payment address, set the shipping address, load shipping
 * methods, set the first method, then load payment methods. Every step runs in its own GlobalScope
 * coroutine, does its network call off the main thread, and posts view changes back with
 * Dispatchers.Main. The selected address, shipping method and payment method live in mutable
 * fields that the chain fills and hideViews empties; Continue checks all three before requesting
 * the order overview. Coupon and reward actions each reload the overview after the server answers,
 * and Place order hands the confirm response to OpenPaymentAction.
 */
package com.ixmeza.app.checkout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenu
import com.google.gson.Gson
import com.ixmeza.app.R
import com.ixmeza.app.account.AddShippingAddressActivity
import com.ixmeza.app.databinding.ActivityCheckoutBinding
import com.ixmeza.app.models.AddCouponResponse
import com.ixmeza.app.models.AddressObject
import com.ixmeza.app.models.ClearRewardResponse
import com.ixmeza.app.models.GetPaymentMethodsResponse
import com.ixmeza.app.models.GetShippingAddressResponse
import com.ixmeza.app.models.GetShippingMethodsResponse
import com.ixmeza.app.models.OrderOverviewResponse
import com.ixmeza.app.models.PaymentMethodObject
import com.ixmeza.app.models.RedeemRewardResponse
import com.ixmeza.app.models.RemoveCouponResponse
import com.ixmeza.app.models.SetPaymentAddressResponse
import com.ixmeza.app.models.SetPaymentMethodResponse
import com.ixmeza.app.models.SetShippingAddressResponse
import com.ixmeza.app.models.SetShippingMethodResponse
import com.ixmeza.app.models.ShippingAddressObject
import com.ixmeza.app.models.ShippingMethodsObject
import com.ixmeza.app.models.ShippingQuoteObject
import com.ixmeza.app.utils.APIClient
import com.ixmeza.app.utils.CheckoutUtils
import com.ixmeza.app.utils.Globals
import com.ixmeza.app.utils.MyRequestBuilder
import java.io.IOException
import java.text.DecimalFormat
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import retrofit2.HttpException

class CheckoutActivity: AppCompatActivity() {
    /**
     * Request code for AddShippingAddressActivity; onActivityResult restarts the address chain
     * when it returns RESULT_OK.
     */
    private val ADD_NEW_ADDRESS = 1000
    /**
     * onActivityResult compares against this code; on RESULT_OK the checkout closes with RESULT_OK
     * as well.
     */
    val FINALIZE_PAYMENT = 2000

    /**
     * Two services are built from the same CheckoutUtils interface; the text client is used only
     * by callConfirmOrder, whose result is a raw String.
     */
    private val checkoutUtils = APIClient.getClient().create(CheckoutUtils::class.java)
    private val checkoutTextUtils = APIClient.getTextClient().create(CheckoutUtils::class.java)
    val app = Globals()
    lateinit var ctx:Context
    lateinit var binding: ActivityCheckoutBinding

    /**
     * Holds an address_id; the empty string means no address is chosen, which makes Continue show
     * the address error.
     */
    var selectedShippingAddress = ""
    /**
     * Replaced as a whole by each successful address load; the display strings and selectedIndex
     * are built from it in the same order.
     */
    var addresses = arrayListOf<AddressObject>()

    /**
     * Cleared and refilled on every successful shipping method load, one entry per quote, in the
     * same order as the labels shown.
     */
    var shippingMethods = arrayListOf<ShippingQuoteObject>()
    /**
     * Holds the code of the chosen quote; it is emptied by hideViews and when the server rejects
     * the method.
     */
    var selectedShippingMethod = ""
    /**
     * Set back to 0 by hideViews and on each load, because the first quote is always the one
     * selected then.
     */
    var selectedShippingMethodIndex = 0

    /**
     * The same list instance is passed to PaymentMethodListAdapter, so later refills change what
     * that adapter sees.
     */
    var paymentMethods = arrayListOf<PaymentMethodObject>()
    /**
     * Emptied before every payment method reload, so Continue stays blocked until a method is
     * chosen again.
     */
    var selectedPaymentMethod = ""

    /**
     * Sent along with the shipping method code each time doGetShippingMethods sets the method.
     */
    var inputtedDeliveryInstructions = ""

    var adapter:PaymentMethodListAdapter? = null
    var orderDetailsAdapter:OrderDetailsListAdapter? = null
    var orderOverviewAdapter:OrderOverviewListAdapter? = null

    /**
     * pointsToRedeem is copied into redeemedPoints only when the server accepts the redemption,
     * and a successful clear sets both to 0.
     */
    var pointsToRedeem = 0
    var redeemedPoints = 0

    private var popupMenu: MaterialPopupMenu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCheckoutBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        ctx = this

        // Built once here and reused each time the help menu item is tapped.
        popupMenu = app.generateHelpOptions(ctx)

        initialize()
    }

    // for help components--------------------------------------------------
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val menuInflater = menuInflater

        menuInflater.inflate(R.menu.menu_help, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.help_menu -> {

                // The popup is anchored to the menu item's own view, found by its id.
                popupMenu?.show(ctx, findViewById(R.id.help_menu))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    // --------------------------------------------------------------------

    fun initialize() {
        // Toolbar
        val actionbar = supportActionBar
        // The !! throws if the activity has no action bar, so the theme must provide one.
        actionbar!!.title = ctx.getString(R.string.title_checkout)

        actionbar.elevation = 0f

        // Buttons
        binding.createShippingAddress.setOnClickListener {
            val intent = Intent(ctx, AddShippingAddressActivity::class.java)
            // The result comes back through onActivityResult under ADD_NEW_ADDRESS.
            intent.putExtra("fromCheckout", true)
            startActivityForResult(intent, ADD_NEW_ADDRESS)
        }

        binding.txtDeliveryInstructions.setOnClickListener {
            MaterialDialog(ctx).show {
                title(R.string.delivery_instructions_title)
                // allowEmpty lets the user clear the instructions. prefill shows the current text.
                // Saving sends the value to the shop in the shipping method body.
                input(hintRes = R.string.placeholder_delivery_instructions, prefill = inputtedDeliveryInstructions, allowEmpty = true, callback = DeliveryInstructionsListener(this@CheckoutActivity))
                positiveButton(R.string.btn_save)
                negativeButton(R.string.btn_cancel)
            }
        }

        binding.continueBtn.setOnClickListener {
            // The three checks run in order, so only the first missing choice is reported; for
            // example, with no address and no method, only the address error is shown.
            if (selectedShippingAddress == "") {
                app.displayError(ctx, ctx.getString(R.string.error_shipping_address))
                return@setOnClickListener
            }
            else if (selectedShippingMethod == "") {
                app.displayError(ctx, ctx.getString(R.string.error_shipping_method))
                return@setOnClickListener
            }
            else if (selectedPaymentMethod == "") {
                app.displayError(ctx, ctx.getString(R.string.error_payment_method))
                return@setOnClickListener
            }
            else {
                // The detail list is collapsed before the overview loads, and the button that
                // reopens it is shown.
                binding.orderDetailsRecyclerView.visibility = View.GONE
                binding.orderDetailsBtn.visibility = View.VISIBLE
                doConfirmOrderOverview(app.getSessionId(ctx))
            }
        }

        binding.applyPromoCodeBtn.setOnClickListener {
            // An empty field sends nothing; otherwise the text goes into the coupon body
            // unchanged.
            if (binding.txtPromoCode.text.toString() != "") {
                val builder = MyRequestBuilder()
                val body = builder.addCouponBody(binding.txtPromoCode.text.toString())

                doAddCoupon(app.getSessionId(ctx), body)
            }
        }

        binding.resetPromoCodeBtn.setOnClickListener {
            // The field is emptied before the request, whatever the server answers.
            binding.txtPromoCode.setText("")

            doRemoveCoupon(app.getSessionId(ctx))
        }

        // it is the button itself, which hides once the list is shown.
        binding.orderDetailsBtn.setOnClickListener { it?.visibility = View.GONE
            binding.orderDetailsRecyclerView.visibility = View.VISIBLE
        }

        binding.placeOrderBtn.setOnClickListener {
            doConfirmOrder(app.getSessionId(ctx))
        }
        // Order matters: the selections are reset first so that Continue cannot pass on stale
        // values while the chain reloads.
        hideViews()
        doGetShippingAddress()
    }

    fun hideViews() {
        // Clearing all three selections makes the Continue checks fail until the chain sets them
        // again.
        selectedPaymentMethod = ""
        selectedShippingMethod = ""
        selectedShippingMethodIndex = 0
        inputtedDeliveryInstructions = ""

        binding.txtShippingMethod.text = "Select Shipping Method"

        binding.txtDeliveryInstructions.text = ctx.getString(R.string.delivery_instructions)

        binding.txtPaymentMethod.text = ctx.getString(R.string.select_payment_method)

        // Section visibility changes are posted to the main thread, while the label texts above
        // are set directly.
        GlobalScope.launch(Dispatchers.Main) {
            binding.shippingMethodSection.visibility = View.GONE
            binding.paymentMethodSection.visibility = View.GONE
            binding.orderOverviewSection.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled address screen, or any other result code, leaves the current state and views
        // untouched.
        if (requestCode == ADD_NEW_ADDRESS) {
            if (resultCode == Activity.RESULT_OK) {
                hideViews()
                doGetShippingAddress()
            }
        }
        else if (requestCode == FINALIZE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                val resultIntent = Intent()
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    fun doGetShippingAddress() {
        GlobalScope.launch {
            // Each step in the chain shows its own loader and hides it as soon as its response
            // arrives, before starting the next step.
            app.displayLoader(ctx, "Loading Get Ship Address...")

            try {
                val response = callGetShippingAddress(app.getSessionId(ctx))

                app.hideLoader()

                if (response.success == 1) {
                    response.data?.let {
                        // A data value of the literal text "[]" means no saved address; the chain
                        // stops here and the sections stay hidden.
                        if (it == "[]") {
                            Log.d("TEST", "There is no shipping address")
                        }
                        else {
                            // data is a JSON string, so it is parsed by hand here instead of by
                            // the service converter.
                            val shippingAddressObject = Gson().fromJson(it, ShippingAddressObject::class.java)

                            // When the server sends no address_id, nothing below runs and the
                            // chain stops.
                            shippingAddressObject.address_id?.let {
                                this@CheckoutActivity.addresses = shippingAddressObject.addresses!!

                                // With no earlier choice, the first address whose default is true
                                // is taken; with a choice already made, the server's address_id
                                // replaces it. For example, A (default false) and B (default true)
                                // with nothing chosen selects B.
                                if (selectedShippingAddress == "") {
                                    for (add in this@CheckoutActivity.addresses) {
                                        if (add.default != null && add.default == true) {
                                            selectedShippingAddress = add.address_id
                                            break
                                        }
                                    }
                                } else {
                                    selectedShippingAddress = shippingAddressObject.address_id
                                }

                                // Falls back to the server's address_id when no address is marked
                                // as default.
                                if (selectedShippingAddress == "") {
                                    selectedShippingAddress = shippingAddressObject.address_id
                                }

                                val stringAddresses = arrayListOf<String>()
                                var selectedIndex = 0
                                var counter = 0
                                // Read once, before the loop, and used for every address that has
                                // no custom_field.
                                val userTelephone = app.getUser(ctx).telephone
                                for (add in this@CheckoutActivity.addresses) {
                                    // an address's own phone number overrides the account's
                                    var telephone = userTelephone
                                    if (add.custom_field != null && add.custom_field.size > 0) {
                                        telephone = add.custom_field[0]
                                    }

                                    val address = "${add.firstname} ${add.lastname}, ${add.address_1} ${add.address_2}, ${add.barangay} ${add.city}, ${add.zone}, ${add.country}, ${telephone}"

                                    // selectedIndex records where the chosen address sits in
                                    // stringAddresses; for example, a match on the third address
                                    // gives 2.
                                    if (add.address_id == selectedShippingAddress) {
                                        selectedIndex = counter

                                        // Only the matching address is shown, and the call is
                                        // posted to the main thread because this loop runs on a
                                        // background one.
                                        GlobalScope.launch(Dispatchers.Main) {
                                            showShippingAddress(
                                                address
                                            )
                                        }
                                    }

                                    stringAddresses.add(address)
                                    counter++
                                }

                                // Starts the server-side chain with the chosen address; when
                                // nothing could be chosen, no further calls are made.
                                if (selectedShippingAddress != "") {
                                    val builder = MyRequestBuilder()
                                    val body = builder.setPaymentAddressBody(selectedShippingAddress)
                                    doSetPaymentAddress(app.getSessionId(ctx), body)
                                }

                                GlobalScope.launch(Dispatchers.Main) {
                                    // The list and index are wrapped in Ref holders and passed to
                                    // ShippingAddressBinder, which is then invoked on the main
                                    // thread.
                                    ShippingAddressBinder(this@CheckoutActivity, Ref.ObjectRef<List<String>>().also { it.element = stringAddresses }, Ref.IntRef().also { it.element = selectedIndex })()
                                }
                            }
                        }
                    }
                }
            } catch (t: Throwable) {
                // A failed request and a failed parse, including the !! on addresses, both end
                // here with the generic error.
                app.hideLoader()
                app.displayGenericError(ctx)
            }
        }
    }

    /**
     * Step two of the chain. The next body is built from selectedShippingAddress and not from
     * params, so both calls carry the same address_id.
     */
    fun doSetPaymentAddress(sessionId: String, params: RequestBody) {
        GlobalScope.launch {
            app.displayLoader(ctx, "Loading Set Pay Address...")

            try {
                val response = callSetPaymentAddress(sessionId, params)

                app.hideLoader()

                if (response.success == 1) {
                    val builder = MyRequestBuilder()
                    val body = builder.setShippingAddressBody(selectedShippingAddress)
                    doSetShippingAddress(app.getSessionId(ctx), body)
                }
                else {
                    app.hideLoader()
                }
            } catch (t: Throwable) {
                app.hideLoader()
            }
        }
    }

    /**
     * Step three; only a success goes on to fetch the shipping methods.
     */
    fun doSetShippingAddress(sessionId: String, params: RequestBody) {
        GlobalScope.launch {
            app.displayLoader(ctx, "Loading Set Ship Address...")

            try {
                val response = callSetShippingAddress(sessionId, params)

                app.hideLoader()

                if (response.success == 1) {
                    doGetShippingMethods(app.getSessionId(ctx))
                }
                else {
                    app.hideLoader()
                }
            } catch (t: Throwable) {
                app.hideLoader()
            }
        }
    }

    /**
     * The response nests shipping_methods by carrier, and each carrier's quote map is flattened
     * into one list of quotes plus matching labels.
     */
    fun doGetShippingMethods(sessionId: String) {
        GlobalScope.launch {
            app.displayLoader(ctx, "Loading Get Ship Method...")

            try {
                val response = callGetShippingMethods(sessionId)

                app.hideLoader()

                if (response.success == 1) {
                    response.data?.also {
                        // "[]" means no carrier is offered, so the shipping section is hidden and
                        // no method is selected.
                        if (it == "[]") {
                            GlobalScope.launch(Dispatchers.Main) {
                                ShippingMethodsHider(this@CheckoutActivity)()
                            }
                        }
                        else {
                            val shippingMethodsObject =
                                Gson().fromJson(it, ShippingMethodsObject::class.java)

                            val stringShippingMethods = arrayListOf<String>()

                            shippingMethods.clear()
                            // The !! throws when shipping_methods is missing; the outer catch then
                            // only hides the loader.
                            for (entry in shippingMethodsObject.shipping_methods!!) {
                                entry.value?.let { value ->
                                    value.quote?.let { quotes ->
                                        for (qp in quotes) {
                                            val method = qp.value

                                            shippingMethods.add(method)

                                            // A cost that cannot be converted to a Double also
                                            // ends in the outer catch, leaving no method selected.
                                            val cost = method.cost.toDouble()

                                            // The pattern groups thousands and keeps two decimals,
                                            // so a cost of 1250.5 shows as 1,250.50 and a cost of
                                            // 0 shows as 0.00.
                                            val label =
                                                "${method.title} - \u20B1 ${DecimalFormat("###,###,##0.00").format(cost)}"

                                            stringShippingMethods.add(label)
                                        }
                                    }
                                }
                            }

                            // Carriers with no quotes leave nothing to pick, the same as "[]".
                            if (shippingMethods.isEmpty()) {
                                GlobalScope.launch(Dispatchers.Main) {
                                    ShippingMethodsHider(this@CheckoutActivity)()
                                }
                                return@also
                            }

                            Log.d("TEST", "The shipping methods are ${shippingMethods[0].code}")
                            // The first quote in map iteration order is selected without user
                            // input, and it is sent to the server below.
                            selectedShippingMethod = shippingMethods[0].code

                            selectedShippingMethodIndex = 0

                            GlobalScope.launch(Dispatchers.Main) {
                                ShippingMethodBinder(
                                    this@CheckoutActivity,
                                    Ref.ObjectRef<List<String>>().also { it.element = stringShippingMethods }
                                )()
                            }

                            // Skipped only when the first quote's code is an empty string.
                            if (selectedShippingMethod != "") {
                                val builder = MyRequestBuilder()
                                val body = builder.setShippingMethodBody(
                                    selectedShippingMethod,
                                    inputtedDeliveryInstructions
                                )
                                doSetShippingMethod(app.getSessionId(ctx), body)
                            }
                        }
                    }
                }
            } catch (t: Throwable) {
                app.hideLoader()
            }
        }
    }

    /**
     * Step five; the body carries the method code and the delivery instructions.
     */
    fun doSetShippingMethod(sessionId: String, params: RequestBody) {
        GlobalScope.launch {
            app.displayLoader(ctx, "Loading Set Ship Method...")

            try {
                val response = callSetShippingMethod(sessionId, params)

                app.hideLoader()

                // Payment methods are only fetched once the server has accepted the shipping
                // method. Otherwise no method is left selected, so Continue asks for one.
                if (response.success == 1) {
                    doGetPaymentMethods(app.getSessionId(ctx))
                }
                else {
                    selectedShippingMethod = ""
                }
            } catch (t: Throwable) {
                app.hideLoader()
            }
        }
    }

    /**
     * The final step; a successful answer fills the payment method list and calls
     * setUpPaymentMethods on the main thread.
     */
    fun doGetPaymentMethods(sessionId: String) {
        GlobalScope.launch {
            app.displayLoader(ctx, "Loading Get Pay Method...")

            try {
                val response = callGetPaymentMethods(sessionId)

                app.hideLoader()

                if (response.success == 1) {
                    response.data?.let {
                        // payment_methods is read as key/value pairs; the keys are only used by
                        // the sort and are dropped when the list is filled.
                        val data = it.payment_methods

                        selectedPaymentMethod = ""

                        // A new adapter is made on every load, but it wraps the same list instance
                        // that is refilled below.
                        adapter = PaymentMethodListAdapter(paymentMethods)

                        GlobalScope.launch(Dispatchers.Main) {
                            // The list is refilled on the main thread, where its adapters read it.
                            paymentMethods.clear()

                            // The entries are ordered by PaymentMethodComparator before they are
                            // added, so the list order comes from the comparator and not from the
                            // server.
                            data?.toList()?.sortedWith(PaymentMethodComparator<PaymentMethodObject>())?.forEach { (_, method) ->
                                paymentMethods.add(method)
                            }

                            setUpPaymentMethods()
                        }
                    }
                }
            } catch (t: Throwable) {
                app.hideLoader()
            }
        }
    }

    /**
     * Sends the payment method body; the loader is hidden on both outcomes, and no field or view
     * is changed here.
     */
    fun doSetPaymentMethod(sessionId: String, params: RequestBody) {
        GlobalScope.launch {
            app.displayLoader(ctx, "Loading Set Pay Method...")

            try {
                val response = callSetPaymentMethod(sessionId, params)

                app.hideLoader()
            } catch (t: Throwable) {
                app.hideLoader()
            }
        }
    }

    /**
     * Called after Continue and after every coupon or reward change, so the overview always
     * reflects the latest server state.
     */
    fun doConfirmOrderOverview(sessionId: String) {
        GlobalScope.launch {
            app.displayLoader(ctx, "Loading ...")

            try {
                val response = callConfirmOrderOverview(sessionId)

                app.hideLoader()

                if (response.success == 1) {
                    response.data?.let {
                        // Both the overview update and ShowRedeemedPointsAction get the same data,
                        // and both run on the main thread.
                        GlobalScope.launch(Dispatchers.Main) {
                            updateOrderOverview(it)
                            ShowRedeemedPointsAction(this@CheckoutActivity, it)()
                        }
                    }
                }
            } catch (t: Throwable) {
                app.hideLoader()
            }
        }
    }

    fun doAddCoupon(sessionId: String, params: RequestBody) {
        GlobalScope.launch {
            app.displayLoader(ctx, "Loading ...")

            try {
                val response = callAddCoupon(sessionId, params)

                app.hideLoader()

                // The promo field is cleared on every answer that arrives, accepted or not.
                GlobalScope.launch(Dispatchers.Main) {
                    ClearPromoCodeAction(this@CheckoutActivity)()
                }

                // Only an accepted coupon reloads the overview, so the totals change only on
                // success.
                if (response.success == 1) {
                    doConfirmOrderOverview(sessionId)
                }
                else {
                    // The first entry of error is shown. If error is null, the generic error is
                    // shown.
                    app.displayError(ctx, response.error?.get(0))
                }
            }
            catch (e: HttpException) {
                app.hideLoader()

                try {
                    val gson = Gson()

                    // errorBody().string() reads the body once; a null body or bad JSON fails
                    // inside this block and falls to the generic error.
                    val errorResponseMessage: String? = e.response()?.errorBody()
                        ?.string()

                    val response = gson.fromJson(
                        errorResponseMessage,
                        AddCouponResponse::class.java
                    )

                    app.displayError(ctx, response.error?.get(0))
                } catch (e: Exception) {
                    app.displayGenericError(ctx)
                }
            }
            catch (e: IOException) {
                app.hideLoader()
                app.displayGenericError(ctx)
            }
            catch (t: Throwable) {
                app.hideLoader()
                app.displayGenericError(ctx)
            }
        }
    }

    fun doRemoveCoupon(sessionId: String) {
        GlobalScope.launch {
            app.displayLoader(ctx, "Loading ...")

            try {
                // Any answer that arrives reloads the overview, because the response is not
                // checked.
                val response = callRemoveCoupon(sessionId)

                app.hideLoader()

                doConfirmOrderOverview(sessionId)
            }
            catch (e: HttpException) {
                app.hideLoader()

                // On a 404 the overview is reloaded; other HTTP codes end with no message.
                if (e.code() == 404) {
                    doConfirmOrderOverview(sessionId)
                }
            }
            catch (e: IOException) {
                app.hideLoader()
                app.displayGenericError(ctx)
            }
            catch (t: Throwable) {
                app.hideLoader()
                app.displayGenericError(ctx)
            }
        }
    }

    /**
     * params carries the points to redeem; pointsToRedeem must already hold the same number, since
     * it is copied on success.
     */
    fun doRedeemReward(sessionId: String, params: RequestBody) {
        GlobalScope.launch {
            app.displayLoader(ctx, "Loading ...")

            try {
                val response = callRedeemReward(sessionId, params)

                app.hideLoader()

                if (response.success == 1) {
                    // redeemedPoints changes only after the server accepts the request; for
                    // example, pointsToRedeem 50 becomes redeemedPoints 50.
                    redeemedPoints = pointsToRedeem

                    GlobalScope.launch(Dispatchers.Main) {
                        RedeemRewardUpdater(this@CheckoutActivity)()
                    }

                    doConfirmOrderOverview(sessionId)
                }
            }
            catch (e: HttpException) {
                app.hideLoader()

                // As with coupon removal, a 404 only reloads the overview and other codes are
                // silent.
                if (e.code() == 404) {
                    doConfirmOrderOverview(sessionId)
                }
            }
            catch (e: IOException) {
                app.hideLoader()
                app.displayGenericError(ctx)
            }
            catch (t: Throwable) {
                app.hideLoader()
                app.displayGenericError(ctx)
            }
        }
    }

    fun doClearReward(sessionId: String) {
        GlobalScope.launch {
            app.displayLoader(ctx, "Loading ...")

            try {
                val response = callClearReward(sessionId)

                app.hideLoader()

                if (response.success == 1) {
                    // Both counters go back to 0 before the label reset and the overview reload
                    // read them.
                    pointsToRedeem = 0
                    redeemedPoints = 0

                    GlobalScope.launch(Dispatchers.Main) {
                        ResetRewardLabelAction(this@CheckoutActivity)()
                    }

                    doConfirmOrderOverview(sessionId)
                }
            }
            catch (e: HttpException) {
                app.hideLoader()

                if (e.code() == 404) {
                    doConfirmOrderOverview(sessionId)
                }
            }
            catch (e: IOException) {
                app.hideLoader()
                app.displayGenericError(ctx)
            }
            catch (t: Throwable) {
                app.hideLoader()
                app.displayGenericError(ctx)
            }
        }
    }

    /**
     * Confirms the order through the text client, and the raw response is handed to
     * OpenPaymentAction.
     */
    fun doConfirmOrder(sessionId: String) {
        GlobalScope.launch {
            app.displayLoader(ctx, "Processing order ...")

            try {
                val response = callConfirmOrder(sessionId)

                app.hideLoader()

                // The raw text is passed as it is, without parsing, and the action runs on the
                // main thread.
                GlobalScope.launch(Dispatchers.Main) {
                    OpenPaymentAction(this@CheckoutActivity, response)()
                }
            }
            catch (e: HttpException) {
                app.hideLoader()

                // On a 404 the overview is reloaded instead of confirming the order. Other HTTP
                // codes show the generic error.
                if (e.code() == 404) {
                    doConfirmOrderOverview(sessionId)
                } else {
                    app.displayGenericError(ctx)
                }
            }
            catch (e: IOException) {
                app.hideLoader()
                app.displayGenericError(ctx)
            }
            catch (t: Throwable) {
                app.hideLoader()
                app.displayGenericError(ctx)
            }
        }
    }

    /**
     * Each call* wrapper forwards to one CheckoutUtils endpoint as a suspend function, so the do*
     * coroutines await it without blocking.
     */
    private suspend fun callGetShippingAddress(sessionId: String): GetShippingAddressResponse {
        return checkoutUtils.getShippingAddress(sessionId)
    }

    private suspend fun callSetPaymentAddress(sessionId: String, params: RequestBody): SetPaymentAddressResponse {
        return checkoutUtils.setPaymentAddress(sessionId = sessionId, parameters = params)
    }

    private suspend fun callSetShippingAddress(sessionId: String, params: RequestBody): SetShippingAddressResponse {
        return checkoutUtils.setShippingAddress(sessionId = sessionId, parameters = params)
    }

    private suspend fun callGetShippingMethods(sessionId: String): GetShippingMethodsResponse {
        return checkoutUtils.getShippingMethods(sessionId)
    }

    private suspend fun callSetShippingMethod(sessionId: String, params: RequestBody): SetShippingMethodResponse {
        return checkoutUtils.setShippingMethod(sessionId = sessionId, parameters = params)
    }

    private suspend fun callGetPaymentMethods(sessionId: String): GetPaymentMethodsResponse {
        return checkoutUtils.getPaymentMethods(sessionId)
    }

    private suspend fun callSetPaymentMethod(sessionId: String, params: RequestBody): SetPaymentMethodResponse {
        return checkoutUtils.setPaymentMethod(sessionId = sessionId, parameters = params)
    }

    private suspend fun callConfirmOrderOverview(sessionId: String): OrderOverviewResponse {
        return checkoutUtils.confirmOrderOverview(sessionId)
    }

    private suspend fun callAddCoupon(sessionId: String, params: RequestBody): AddCouponResponse {
        return checkoutUtils.addCoupon(sessionId = sessionId, parameters = params)
    }

    private suspend fun callRemoveCoupon(sessionId: String): RemoveCouponResponse {
        return checkoutUtils.removeCoupon(sessionId)
    }

    /**
     * The only call that goes through checkoutTextUtils, which is why it returns a String rather
     * than a response model.
     */
    private suspend fun callConfirmOrder(sessionId: String): String {
        return checkoutTextUtils.confirmOrder(sessionId)
    }

    private suspend fun callRedeemReward(sessionId: String, params: RequestBody): RedeemRewardResponse {
        return checkoutUtils.redeemReward(sessionId = sessionId, parameters = params)
    }

    /**
     * Like callRemoveCoupon, it sends only the session id, with no body.
     */
    private suspend fun callClearReward(sessionId: String): ClearRewardResponse {
        return checkoutUtils.clearReward(sessionId)
    }
}
