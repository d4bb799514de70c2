/*
 * Collects a new shipping address through a form whose region, city and barangay pickers are
 * filled from the server one level at a time, checks the fields, and posts the address. onCreate
 * reads the fromCheckout extra and then initialize loads the regions; picking a region fetches its
 * cities, and picking a city fetches its barangays. Each level keeps a shown-name list, with a
 * placeholder at index 0, and a name-to-id map, and every choice higher up clears the levels below
 * it. Saving adds the address and then finishes with RESULT_OK, but from checkout it first sets
 * the new address as the payment address and then as the shipping address.
 */
package com.ixmeza.app.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.ixmeza.app.R
import com.ixmeza.app.databinding.ActivityAddShippingAddressBinding
import com.ixmeza.app.models.AddAddressResponse
import com.ixmeza.app.models.GetBarangaysResponse
import com.ixmeza.app.models.GetCitiesResponse
import com.ixmeza.app.models.GetZonesResponse
import com.ixmeza.app.models.SetPaymentAddressResponse
import com.ixmeza.app.models.SetShippingAddressResponse
import com.ixmeza.app.utils.APIClient
import com.ixmeza.app.utils.AddressUtils
import com.ixmeza.app.utils.CheckoutUtils
import com.ixmeza.app.utils.Globals
import com.ixmeza.app.utils.MyRequestBuilder
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.HttpException

class AddShippingAddressActivity : AppCompatActivity() {
    lateinit var binding : ActivityAddShippingAddressBinding
    private lateinit var ctx: Context
    private val ADD_NEW_ADDRESS = 1000
    /**
     * Set from the intent extra; when true, a saved address must also be set as payment and
     * shipping address before the screen closes.
     */
    private var fromCheckout = false
    private val addressUtils = APIClient.getClient().create(AddressUtils::class.java)
    private val checkoutUtils = APIClient.getClient().create(CheckoutUtils::class.java)
    private val app = Globals()
    /**
     * Picker entries for regions; index 0 is always the placeholder, so a picker position maps
     * straight to an index here.
     */
    var zoneItems : MutableList<String> = mutableListOf()
    var cityItems : MutableList<String> = mutableListOf()
    var barangayItems : MutableList<String> = mutableListOf()
    /**
     * Shown name to id; if two entries share a name, the later id wins, since the name is the key.
     */
    private var zonesMap : HashMap<String, String> = hashMapOf()
    private var citiesMap : HashMap<String, String> = hashMapOf()
    private var barangaysMap : HashMap<String, String> = hashMapOf()
    /**
     * Id of the address just created, written by doAddAddress and read by doSetPaymentAddress and
     * doSetShippingAddress in the checkout chain.
     */
    private var selectedShippingAddress : String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddShippingAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this
        fromCheckout = intent.getBooleanExtra("fromCheckout", false)
        initialize()
    }

    fun initialize() {
        supportActionBar!!.apply {
            title = ctx.getString(R.string.shipping_address)
            elevation = 0f
        }
        // The fetch runs in the background, so the region picker stays empty until the response
        // lands.
        doGetZones()
        binding.cmbCity.text = "Select City"
        binding.cmbBarangay.text = "Select Barangay"

        binding.saveBtn.setOnClickListener { validateAndSave() }
        // A new region makes any loaded cities and barangays stale, so both levels are reset
        // before anything is fetched.
        binding.cmbRegion.setOnItemSelectedListener { view, position, id, item ->
            binding.cmbCity.text = "Select City"
            citiesMap.clear()
            cityItems.clear()
            binding.cmbBarangay.text = "Select Barangay"
            barangaysMap.clear()
            barangayItems.clear()
            // Position 0 is the "Select Region / State" placeholder, which has no id to fetch by.
            if (position != 0) {
                // get cities
                zonesMap[zoneItems[position]]?.let { doGetCities(it) }
            }
        }
        binding.cmbCity.setOnItemSelectedListener { view, position, id, item ->
            binding.cmbBarangay.text = "Select Barangay"
            barangaysMap.clear()
            barangayItems.clear()
            // Position 0 is "Select City", which is not a key in citiesMap, so choosing it fetches
            // nothing.
            citiesMap[cityItems[position]]?.let { doGetBarangays(it) }
        }
    }

    fun validateAndSave() {
        val firstName = binding.txtFirstName.text.toString()
        if (firstName.trim().isEmpty()) {
            app.displayError(
                ctx,
                ctx.getString(R.string.error_null_firstname)
            )
            return
        }
        val lastName = binding.txtLastName.text.toString()
        if (lastName.trim().isEmpty()) {
            app.displayError(
                ctx,
                ctx.getString(R.string.error_null_lastname)
            )
            return
        }
        // company
        val company = binding.txtCompany.text.toString()
        val address1 = binding.txtAddress1.text.toString()
        if (address1.trim().isEmpty()) {
            app.displayError(
                ctx,
                ctx.getString(R.string.error_null_address)
            )
            return
        }
        val address2 = binding.txtAddress2.text.toString()
        val contactNumber = binding.txtContactNumber.text.toString()
        if (contactNumber.trim().isEmpty()) {
            app.displayError(
                ctx, ctx.getString(R.string.error_null_contact_number)
            )
            return
        } else {
            // A trimmed number must have 11 characters and begin with "09"; "09171234567" passes,
            // while "9171234567" fails on length.
            if (contactNumber.trim().length != 11) {
                app.displayError(
                    ctx, ctx.getString(R.string.error_invalid_mobile)
                )
                return
            } else {
                if (contactNumber.trim().substring(0,2) != "09") {
                    app.displayError(
                        ctx, ctx.getString(R.string.error_invalid_mobile)
                    )
                    return
                }
            }
        }
        // The number goes to the request builder under the key "0" inside a JSON object.
        val obj = JSONObject().apply {
            put("0", contactNumber.trim())
        }
        val postCode = binding.txtPostCode.text.toString()
        if (binding.cmbRegion.selectedIndex == 0) {
            app.displayError(
                ctx, ctx.getString(R.string.error_null_zone)
            )
            return
        }
        // Index 0 was rejected above, so this looks up a real region name to get its id.
        val region = zonesMap[zoneItems[binding.cmbRegion.selectedIndex]]

        // A city shown but not in the loaded list (the placeholder left after a region change whose
        // cities failed or have not arrived) counts as none picked; the same holds for barangays.
        if (binding.cmbCity.selectedIndex == 0 || !citiesMap.containsKey(binding.cmbCity.text.toString())) {
            app.displayError(
                ctx, ctx.getString(R.string.error_null_city)
            )
            return
        }
        // City and barangay are sent by their shown names; the ids in their maps serve only to
        // fetch the next level and to check that a choice is loaded.
        val city = binding.cmbCity.text.toString()

        if (binding.cmbBarangay.selectedIndex == 0 || !barangaysMap.containsKey(binding.cmbBarangay.text.toString())) {
            app.displayError(
                ctx, ctx.getString(R.string.error_null_barangay)
            )
            return
        }
        val barangay = binding.cmbBarangay.text.toString()
        // The request takes the default flag as 1 or 0 rather than a boolean.
        var isDefault = if(binding.chkDefaultAddress.isChecked) 1 else 0
        val b = MyRequestBuilder()
        // The fixed "168" here is the same value callGetZones sends.
        val body = b.updateOrAddAddressBody(firstName, lastName, city,
            address1, address2, "168", postCode, region!!, company,
            isDefault, barangay, obj)
        doAddAddress(app.getSessionId(ctx), body)
    }

    fun doAddAddress(sessionId : String, params: RequestBody) {
        // The loader shown here stays up through the checkout chain, and doSetShippingAddress
        // hides it at the end.
        GlobalScope.launch {
            try {
                app.displayLoader(ctx, "Saving Address ...")
                val response = callAddAddress(sessionId, params)
                if (response.success == 1) {
                    // Outside checkout the activity only reports RESULT_OK to its caller and
                    // closes.
                    if (fromCheckout) {
                        response.data?.let {
                            selectedShippingAddress = it.address_id!!.toString()
                            val b = MyRequestBuilder()
                            val addressBody = b.setPaymentAddressBody(selectedShippingAddress)
                            doSetPaymentAddress(app.getSessionId(ctx), addressBody)
                        }
                    } else {
                        app.hideLoader()
                        val i = Intent()
                        setResult(RESULT_OK, i)
                        finish()
                    }
                } else {
                    app.displayError(ctx, "There was an error saving your address")
                    app.hideLoader()
                }
            } catch (e: HttpException) {
                app.hideLoader()
                // On an HTTP error the error body is parsed as an AddAddressResponse and its first
                // message is shown; if the body is missing or fails to parse, the generic error is
                // shown.
                try {
                    val gson = Gson()
                    val response = e.response()?.errorBody()?.string()
                    val result = gson.fromJson(response, AddAddressResponse::class.java)
                    app.displayError(ctx, result.error?.get(0))
                } catch (e: Exception) {
                    app.displayGenericError(ctx)
                }
            } catch (e: IOException) {
                app.hideLoader()
                app.displayGenericError(ctx)
            } catch (e: Throwable) {
                app.hideLoader()
                app.displayGenericError(ctx)
            }
        }
    }
    /**
     * Builds fresh region lists and pushes them to the picker; on any failure it only hides the
     * loader, so the picker stays empty.
     */
    fun doGetZones() {
        GlobalScope.launch {
            try {
                app.displayLoader(ctx, "Loading ...")
                val response = callGetZones()
                app.hideLoader()
                val data = response.data
                if (response.success == 1 && data != null) {
                    val zone = data.zone
                    // New list and map objects replace the old ones instead of clearing them.
                    zoneItems = mutableListOf()
                    zonesMap = hashMapOf()
                    // The placeholder goes first so that picker index 0 means nothing chosen,
                    // which validateAndSave checks.
                    zoneItems.add("Select Region / State")
                    for (i in zone) {
                        zoneItems.add(i.name)
                        zonesMap[i.name] = i.zone_id
                    }
                    // The picker is a view, so it is updated on the main dispatcher rather than on
                    // the background coroutine.
                    GlobalScope.launch(Dispatchers.Main) {
                        binding.cmbRegion.setItems(zoneItems)
                        binding.cmbRegion.selectedIndex = 0
                    }
                }
            } catch (e: Throwable) {
                app.hideLoader()
            }
        }
    }

    /**
     * The lists are cleared before the request starts, so a failed or unsuccessful fetch leaves
     * the city level empty and validateAndSave then rejects the city.
     */
    fun doGetCities(zoneId: String) {
        cityItems.clear()
        citiesMap.clear()
        GlobalScope.launch {
            try {
                app.displayLoader(ctx, "Loading ...")
                val response = callGetCities(zoneId)
                app.hideLoader()
                // Items are added only when data is present and success is 1; in any other case
                // the level stays cleared.
                response.data?.let { data ->
                    if (response.success == 1) {
                        cityItems.add("Select City")
                        for (i in data) {
                            cityItems.add(i.city_name)
                            citiesMap[i.city_name] = i.city_id
                        }
                        GlobalScope.launch(Dispatchers.Main) {
                            binding.cmbCity.setItems(cityItems)
                            binding.cmbCity.selectedIndex = 0
                        }
                    }
                }
            } catch (e: Throwable) {
                app.hideLoader()
            }
        }
    }

    /**
     * Works like doGetCities one level down: it clears, fetches by city id, adds a "Select
     * Barangay" placeholder and then the names, and fills the picker on the main dispatcher.
     */
    fun doGetBarangays(cityId: String) {
        barangayItems.clear()
        barangaysMap.clear()
        GlobalScope.launch {
            try {
                app.displayLoader(ctx, "Loading ...")
                val response = callGetBarangays(cityId)
                app.hideLoader()
                response.data?.let { data ->
                    if (response.success == 1) {
                        barangayItems.add("Select Barangay")
                        for (i in data) {
                            barangayItems.add(i.barangay_name)
                            barangaysMap[i.barangay_name] = i.barangay_id
                        }
                        GlobalScope.launch(Dispatchers.Main) {
                            binding.cmbBarangay.setItems(barangayItems)
                            binding.cmbBarangay.selectedIndex = 0
                        }
                    }
                }
            } catch (e: Throwable) {
                app.hideLoader()
            }
        }
    }

    /**
     * Second step of the checkout chain. On success it moves on to the shipping step with the same
     * address id; otherwise it hides the loader and leaves the screen open.
     */
    fun doSetPaymentAddress(sessionId: String, params: RequestBody) {
        GlobalScope.launch {
            try {
                val response = callSetPaymentAddress(sessionId, params)
                if (response.success == 1) {
                    val b = MyRequestBuilder()
                    val shippingAddress = b.setShippingAddressBody(selectedShippingAddress)
                    doSetShippingAddress(app.getSessionId(ctx), shippingAddress)
                } else {
                    app.hideLoader()
                }
            } catch (e: Throwable) {
                app.hideLoader()
            }
        }
    }

    /**
     * Last step of the checkout chain. It always hides the loader, but it closes the screen with
     * RESULT_OK only when success is 1.
     */
    fun doSetShippingAddress(sessionId: String, params: RequestBody) {
        GlobalScope.launch {
            try {
                val response = callSetShippingAddress(sessionId, params)
                app.hideLoader()
                if (response.success == 1) {
                    val i = Intent()
                    setResult(RESULT_OK, i)
                    finish()
                }
            } catch (e: Throwable) {
                app.hideLoader()
            }
        }
    }


    /**
     * Suspending wrappers over the Retrofit services built in the fields; each returns the parsed
     * response or throws, and the caller's catch blocks handle the failures.
     */
    private suspend fun callGetZones() : GetZonesResponse {
        return addressUtils.getZones("168")
    }

    private suspend fun callGetCities(zoneId : String) : GetCitiesResponse {
        return addressUtils.getCities(zoneId)
    }

    private suspend fun callGetBarangays(cityId : String) : GetBarangaysResponse {
        return addressUtils.getBarangays(cityId)
    }

    private suspend fun callAddAddress(sessionId: String, params : RequestBody) : AddAddressResponse {
        return addressUtils.addAddress(sessionId, params)
    }

    private suspend fun callSetPaymentAddress(sessionId: String, params: RequestBody) : SetPaymentAddressResponse {
        return checkoutUtils.setPaymentAddress(sessionId, params)
    }

    private suspend fun callSetShippingAddress(sessionId: String, params: RequestBody) : SetShippingAddressResponse {
        return checkoutUtils.setShippingAddress(sessionId, params)
    }
}
