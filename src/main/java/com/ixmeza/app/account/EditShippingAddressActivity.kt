/*
 * Edits an existing shipping address passed in through the launching intent. It fills the form
 * from that address, then loads regions, cities and barangays from the address service in a chain,
 * so each spinner can preselect the saved value. Loading zones starts loading cities for the saved
 * zone. When a saved city is matched, loading barangays starts from the main thread. If the user
 * changes the region or city, the lower levels are cleared and reloaded. The item lists and
 * name-to-id maps are shared by these background loads, the spinner listeners and validation. A
 * loader is shown at each network step and hidden when the chain ends or a step fails.
 */
package com.ixmeza.app.account

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.ixmeza.app.R
import com.ixmeza.app.databinding.ActivityEditShippingAddressBinding
import com.ixmeza.app.models.AddressObject
import com.ixmeza.app.models.GetBarangaysResponse
import com.ixmeza.app.models.GetCitiesResponse
import com.ixmeza.app.models.GetZonesResponse
import com.ixmeza.app.models.UpdateAddressResponse
import com.ixmeza.app.utils.APIClient
import com.ixmeza.app.utils.AddressUtils
import com.ixmeza.app.utils.Globals
import com.ixmeza.app.utils.MyRequestBuilder
import com.jaredrummler.materialspinner.MaterialSpinner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException
import java.util.Locale

class EditShippingAddressActivity : AppCompatActivity() {
    lateinit var binding: ActivityEditShippingAddressBinding
    private lateinit var ctx: Context
    /**
     * Set from the intent extra in initialize. The save button is only wired when this is
     * non-null, so validateAndSave can rely on it.
     */
    private var shippingAddress: AddressObject? = null
    /**
     * Retrofit service created once per activity from the shared client. Its suspend methods back
     * the call* helpers at the bottom.
     */
    private val addressUtils = APIClient.getClient().create(AddressUtils::class.java)
    val app = Globals()

    /**
     * Spinner display lists. Once loaded, index 0 holds a placeholder prompt and real entries
     * start at 1, so a spinner's selectedIndex indexes straight into its list.
     */
    var zoneItems = mutableListOf<String>()
    var cityItems = mutableListOf<String>()
    var barangayItems = mutableListOf<String>()

    /**
     * Maps a display name to its id. Spinners hold only names, so ids are recovered by name. If
     * two entries share a name, the last one loaded wins.
     */
    private var zonesMap = HashMap<String, String>()
    var citiesMap = HashMap<String, String>()
    private var barangaysMap = HashMap<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditShippingAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this

        initialize()
    }

    /**
     * Sets the action bar, reads the address, starts the load chain and wires the spinner
     * listeners. The two spinner listeners are wired even when no address was passed.
     */
    fun initialize() {
        supportActionBar!!.apply {
            title = ctx.getString(R.string.shipping_address)
            elevation = 0F
        }

        // The safe cast gives null when the extra is missing or has another type.
        shippingAddress = intent.getSerializableExtra("shippingAddress") as? AddressObject
        if (shippingAddress != null) {
            // doGetZones returns at once and works in the background. The text fields below are
            // therefore filled before the spinners get their items.
            doGetZones(shippingAddress!!.zone_id)
            populateAddress()

            binding.saveBtn.setOnClickListener {
                validateAndSave()
            }
        }

        // Changing the region first clears the city and barangay state, so an old city or barangay
        // cannot pass validation under a new region.
        binding.cmbRegion.setOnItemSelectedListener(MaterialSpinner.OnItemSelectedListener<String> { view, position, id, item ->
            binding.cmbCity.text = "Select City"
            citiesMap.clear()
            cityItems.clear()
            binding.cmbBarangay.text = "Select Barangay"
            barangaysMap.clear()
            barangayItems.clear()

            // Position 0 is the placeholder, so nothing is loaded and the cleared lower levels
            // stay empty.
            if (position == 0) return@OnItemSelectedListener

            // For example, picking position 2 reads zoneItems[2], the second real region, then
            // gets its id from zonesMap by that name.
            val zoneId = zonesMap[zoneItems[position]]
            if (zoneId != null) {
                Log.d("TEST", "get cities for zone $zoneId")
                doGetCities(zoneId)
            }
        })

        // There is no position-0 check here. The loader never puts the "Select City" placeholder
        // into citiesMap, so the lookup below normally gives null and nothing loads.
        binding.cmbCity.setOnItemSelectedListener(MaterialSpinner.OnItemSelectedListener<String> { view, position, id, item ->
            binding.cmbBarangay.text = "Select Barangay"
            barangaysMap.clear()
            barangayItems.clear()

            val cityId = citiesMap[cityItems[position]]
            if (cityId != null) {
                doGetBarangays(cityId)
            }
        })
    }

    /**
     * The default checkbox is checked only when default is non-null and true.
     */
    fun populateAddress() {
        val addr = shippingAddress!!
        binding.txtFirstName.setText(addr.firstname)
        binding.txtLastName.setText(addr.lastname)
        binding.txtCompany.setText(addr.company)
        binding.txtAddress1.setText(addr.address_1)
        binding.txtAddress2.setText(addr.address_2)
        binding.txtPostCode.setText(addr.postcode)

        binding.chkDefaultAddress.isChecked = false
        if (addr.default != null) {
            if (addr.default!!) {
                binding.chkDefaultAddress.isChecked = true
            }
        }

        val user = app.getUser(ctx)
        // The contact number comes from the first custom field. If the list is null or empty, it
        // falls back to the stored user's telephone.
        val cfs = addr.custom_field
        if (cfs == null) binding.txtContactNumber.setText(user.telephone)
        else {
            if (cfs.size > 0) binding.txtContactNumber.setText(cfs[0])
            else binding.txtContactNumber.setText(user.telephone)
        }
    }

    fun validateAndSave() {
        val firstname = binding.txtFirstName.text.toString()
        if (firstname.trim().isEmpty()) {
            val errorMsg = this.ctx.getString(R.string.error_null_firstname)
            app.displayError(this.ctx, errorMsg)
            return
        }
        val lastname = binding.txtLastName.text.toString()
        if (lastname.trim().isEmpty()) {
            val errorMsg = this.ctx.getString(R.string.error_null_lastname)
            app.displayError(this.ctx, errorMsg)
            return
        }
        val company = binding.txtCompany.text.toString()
        val address1 = binding.txtAddress1.text.toString()
        if (address1.trim().isEmpty()) {
            val errorMsg = this.ctx.getString(R.string.error_null_address)
            app.displayError(this.ctx, errorMsg)
            return
        }
        val address2 = binding.txtAddress2.text.toString()
        val contactNumber = binding.txtContactNumber.text.toString()
        if (contactNumber.trim().isEmpty()) {
            val errorMsg = this.ctx.getString(R.string.error_null_contact_number)
            app.displayError(this.ctx, errorMsg)
            return
        } else {
            // A mobile number must trim to exactly 11 characters and start with "09". For example,
            // "09171234567" passes, "9171234567" fails on length and "08171234567" fails on
            // prefix. The length check comes first, so substring(0, 2) always has enough
            // characters.
            if (contactNumber.trim().length != 11) {
                val errorMsg = this.ctx.getString(R.string.error_invalid_mobile)
                app.displayError(this.ctx, errorMsg)
                return
            } else {
                if (contactNumber.trim().substring(0, 2) != "09") {
                    val errorMsg = this.ctx.getString(R.string.error_invalid_mobile)
                    app.displayError(this.ctx, errorMsg)
                    return
                }
            }
        }

        // The number is sent as a JSON object keyed "0", the same first position populateAddress
        // reads from custom_field.
        val json = JSONObject()
        json.put("0", contactNumber.trim())

        val postcode = binding.txtPostCode.text.toString()
        val countryId = shippingAddress!!.country_id

        if (binding.cmbRegion.selectedIndex == 0) {
            val errorMsg = this.ctx.getString(R.string.error_null_zone)
            app.displayError(this.ctx, errorMsg)
            return
        }
        // The id is looked up through the selected region's name. The zoneId!! passed to the
        // request builder below assumes this lookup found it.
        val zoneId = zonesMap[zoneItems[binding.cmbRegion.selectedIndex]]

        // A city shown but not in the loaded list (the placeholder left after a region change whose
        // cities failed or have not arrived) counts as none picked.
        if (binding.cmbCity.selectedIndex == 0 || !citiesMap.containsKey(binding.cmbCity.text.toString())) {
            val errorMsg = this.ctx.getString(R.string.error_null_city)
            app.displayError(this.ctx, errorMsg)
            return
        }
        // City and barangay are sent as display names. Their maps serve here only to confirm that
        // the name belongs to the loaded list.
        val city = binding.cmbCity.text.toString()

        if (binding.cmbBarangay.selectedIndex == 0 || !barangaysMap.containsKey(binding.cmbBarangay.text.toString())) {
            val errorMsg = this.ctx.getString(R.string.error_null_barangay)
            app.displayError(this.ctx, errorMsg)
            return
        }
        val barangay = binding.cmbBarangay.text.toString()

        val isDefault = if (binding.chkDefaultAddress.isChecked) 1 else 0

        val requestUtils = MyRequestBuilder()
        val body = requestUtils.updateOrAddAddressBody(
            firstname,
            lastname,
            city,
            address1,
            address2,
            countryId,
            postcode,
            zoneId!!,
            company,
            isDefault,
            barangay,
            json
        )

        val sessionId = app.getSessionId(ctx)
        // The id comes from the address being edited, so this always updates that address rather
        // than adding one.
        doUpdateAddress(sessionId, shippingAddress!!.address_id, body)
    }

    /**
     * Runs in GlobalScope, so the request is not cancelled with the activity. A success value
     * other than 1 just hides the loader without a message.
     */
    fun doUpdateAddress(sessionId: String, addressId: String, params: RequestBody) {
        GlobalScope.launch {
            try {
                app.displayLoader(ctx, "Loading ...")
                val response = callUpdateAddress(sessionId, addressId, params)

                if (response.success == 1) {
                    app.displayAlert(ctx, "Shipping Address Updated!")
                }
                app.hideLoader()

            } catch (e: HttpException) {
                app.hideLoader()

                // The HTTP error body is parsed as an UpdateAddressResponse, and its first error
                // is shown. A null or unparseable body throws here and ends in the generic error.
                try {
                    val gson = Gson()
                    val response =
                        gson.fromJson(
                            e.response()?.errorBody()?.string(),
                            UpdateAddressResponse::class.java
                        )

                    app.displayError(ctx, response.error?.get(0))

                } catch (e: Exception) {
                    app.displayGenericError(ctx)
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

    /**
     * Builds fresh lists headed by a placeholder and records where the saved zone lands. For
     * example, zones A (id "5") and B (id "7") with zoneId "7" give [placeholder, A, B] and
     * selectedIndex 2. On success the loader stays up, because the city and barangay steps hide
     * it.
     */
    fun doGetZones(zoneId: String) {
        GlobalScope.launch {
            try {
                app.displayLoader(ctx, "Loading ...")
                val response = callGetZones()
                val data = response.data

                if (response.success == 1 && data != null) {
                    val zones = data.zone
                    zoneItems = mutableListOf()
                    zonesMap = HashMap()
                    var index = 1
                    var selectedIndex = 0
                    zoneItems.add("Select Region / State")

                    for (it in zones) {
                        if (it.zone_id == zoneId) selectedIndex = index
                        zoneItems.add(it.name)
                        zonesMap[it.name] = it.zone_id
                        index++
                    }

                    // Cities for the saved zone are requested at once from the background, without
                    // waiting for the region spinner to be set.
                    doGetCities(zoneId)

                    // Spinner items and selection are set on the main thread.
                    GlobalScope.launch(Dispatchers.Main) {
                        binding.cmbRegion.setItems(zoneItems)
                        binding.cmbRegion.selectedIndex = selectedIndex
                    }
                } else {
                    app.hideLoader()
                }
            } catch (t: Throwable) {
                app.hideLoader()
            }
        }
    }

    /**
     * The lists are cleared on the calling thread before the request starts. The saved city is
     * matched by name, ignoring case under the default locale, so "QUEZON CITY" matches "Quezon
     * City".
     */
    fun doGetCities(zoneId: String) {
        cityItems.clear()
        citiesMap.clear()

        GlobalScope.launch {
            try {
                app.displayLoader(ctx, "Loading ...")
                val response = callGetCities(zoneId)
                val data = response.data

                if (response.success == 1 && data != null) {
                    cityItems.add("Select City")
                    var index = 1
                    var selectedIndex = 0
                    for (it in data) {
                        val cityName = it.city_name.lowercase(Locale.getDefault())
                        val shippingAddrCityName = shippingAddress!!.city.lowercase(Locale.getDefault())
                        if (cityName == shippingAddrCityName) selectedIndex = index
                        cityItems.add(it.city_name)
                        citiesMap[it.city_name] = it.city_id
                        index++
                    }

                    // When a saved city is matched, barangays are requested from the main thread.
                    // Otherwise the chain ends here and the loader is hidden.
                    GlobalScope.launch(Dispatchers.Main) {
                        binding.cmbCity.setItems(cityItems)
                        binding.cmbCity.selectedIndex = selectedIndex
                        if (selectedIndex == 0) app.hideLoader()
                        else {
                            val cityId = citiesMap[cityItems[selectedIndex]]
                            if (cityId != null) {
                                doGetBarangays(cityId)
                            } else {
                                app.hideLoader()
                            }
                        }
                    }
                } else {
                    app.hideLoader()
                }
            } catch (t: Throwable) {
                app.hideLoader()
            }
        }
    }

    /**
     * The loader is hidden as soon as the call returns, before the response is checked. The saved
     * barangay is matched by name, ignoring case under the default locale, the same way as the
     * city.
     */
    fun doGetBarangays(cityId: String) {
        barangayItems.clear()
        barangaysMap.clear()

        GlobalScope.launch {
            try {
                app.displayLoader(ctx, "Loading ...")
                val response = callGetBarangays(cityId)
                app.hideLoader()
                val data = response.data

                if (response.success == 1 && data != null) {
                    barangayItems.add("Select Barangay")
                    var index = 1
                    var selectedIndex = 0

                    for (it in data) {
                        val barangayName = it.barangay_name.lowercase(Locale.getDefault())
                        val shippingAddrBarangayName =
                            shippingAddress!!.barangay.lowercase(Locale.getDefault())
                        if (barangayName == shippingAddrBarangayName) selectedIndex = index
                        barangayItems.add(it.barangay_name)
                        barangaysMap[it.barangay_name] = it.barangay_id
                        index++
                    }

                    GlobalScope.launch(Dispatchers.Main) {
                        binding.cmbBarangay.setItems(barangayItems)
                        binding.cmbBarangay.selectedIndex = selectedIndex
                    }
                }
            } catch (t: Throwable) {
                app.hideLoader()
            }
        }
    }

    /**
     * Zones are always requested with the same fixed argument.
     */
    private suspend fun callGetZones(): GetZonesResponse = addressUtils.getZones("168")
    private suspend fun callGetCities(zoneId: String): GetCitiesResponse =
        addressUtils.getCities(zoneId)

    private suspend fun callGetBarangays(cityId: String): GetBarangaysResponse =
        addressUtils.getBarangays(cityId)

    /**
     * Passes the session id, address id and form body straight to the service. A non-2xx reply is
     * raised as the HttpException handled in doUpdateAddress.
     */
    private suspend fun callUpdateAddress(
        sessionId: String,
        addressId: String,
        params: RequestBody
    ): UpdateAddressResponse = addressUtils.updateAddress(sessionId, addressId, params)
}
