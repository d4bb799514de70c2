/*
 * Runs a sign-up screen that collects name, gender, birth date, contact details, a password and a
 * three-level address (region, city, barangay), checks them in a fixed order and posts them to the
 * account service. The address spinners are filled by chained network calls: initialize loads
 * regions, a region pick calls getCities, and a city pick calls getBarangays. Each level pairs a
 * display list, whose index 0 is a placeholder, with a map from display name to id. Network work
 * runs in GlobalScope coroutines, and every spinner update is posted back to Dispatchers.Main. The
 * picked date arrives through onDateSet as a yyyy-MM-dd string, which validateDetails checks
 * before doRegister sends the request body.
 */
package com.ixmeza.app.registration

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.ixmeza.app.R
import com.ixmeza.app.databinding.ActivitySignupBinding
import com.ixmeza.app.main.InAppBrowserActivity
import com.ixmeza.app.models.BarangayObject
import com.ixmeza.app.models.CityObject
import com.ixmeza.app.models.GetBarangaysResponse
import com.ixmeza.app.models.GetCitiesResponse
import com.ixmeza.app.models.GetZonesResponse
import com.ixmeza.app.models.RegisterResponse
import com.ixmeza.app.utils.APIClient
import com.ixmeza.app.utils.AccountUtils
import com.ixmeza.app.utils.AddressUtils
import com.ixmeza.app.utils.Globals
import com.ixmeza.app.utils.MyRequestBuilder
import com.jaredrummler.materialspinner.MaterialSpinner
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog
import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.RequestBody

import retrofit2.HttpException

/**
 * The activity is its own date-picker callback, so the dialog built in the birthday click handler
 * reports back to onDateSet.
 */
class RegistrationActivity : AppCompatActivity(), DatePickerDialog.OnDateSetListener {

    /**
     * Service interfaces are created once per activity instance from the shared client, and only
     * the call wrappers at the end of the class use them.
     */
    private val accountUtils = APIClient.getClient().create(AccountUtils::class.java)
    private val addressUtils = APIClient.getClient().create(AddressUtils::class.java)
    /**
     * Supplies the loader and the error dialogs used on every network path.
     */
    private val app = Globals()
    lateinit var binding: ActivitySignupBinding
    /**
     * Maps a region's display name to its id. Because it is keyed by name, when two regions share
     * a name the later id wins for both spinner entries.
     */
    private var zonesMap = HashMap<String, String>();
    /**
     * Maps city name to city id for the current region. It is cleared whenever the region changes.
     */
    private var citiesMap = HashMap<String, String>();
    /**
     * Maps barangay name to barangay id for the current city. It is cleared whenever the region or
     * city changes.
     */
    private var barangaysMap = HashMap<String, String>();

    /**
     * Set to this in onCreate before initialize runs, and every ctx!! below relies on that order.
     */
    private var ctx: Context? = null
    private var genderItems: MutableList<String> = mutableListOf()
    /**
     * Position i in the region spinner corresponds to index i here. Once the list is loaded, index
     * 0 is the placeholder, which is why lookups index this list with selectedIndex or position.
     */
    var zoneItems: MutableList<String> = mutableListOf()
    var citiesItems: MutableList<String> = mutableListOf()
    var barangaysItems: MutableList<String> = mutableListOf()
    /**
     * A sentinel meaning that no date has been picked yet. validateDetails compares against it,
     * and onDateSet replaces it.
     */
    private var dateOfBirth = "0000-00-00"
    private var screenWidth = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = ActivitySignupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        this.ctx = this
        //Display screen size
        val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        screenWidth = metrics.widthPixels

        initialize()
    }

    fun initialize() {


        // The title and elevation are set only when the theme provides an action bar.
        var actionBar = supportActionBar;
        if (actionBar != null) {
            actionBar.title = ctx!!.getString(R.string.create_an_account)
        };

        if (actionBar != null) {
            actionBar.elevation = 0f
        }



        // The gender spinner gets the raw array. validateDetails rejects index 0, so the array's
        // first entry acts as the prompt.
        genderItems = mutableListOf()
        for (gender in resources.getStringArray(R.array.gender_array)) {
            genderItems.add(gender)
        }
        binding.cmbGender.setBackgroundResource(R.drawable.edittext_all_borders)
        binding.cmbGender.setItems(genderItems)



        binding.cmbRegion.setBackgroundResource(R.drawable.edittext_all_borders)
        // On every region change, the city and barangay state is reset before anything else, so a
        // skipped or failed city load leaves only placeholders behind.
        binding.cmbRegion.setOnItemSelectedListener(object :
            MaterialSpinner.OnItemSelectedListener<String?> {
            override fun onItemSelected(
                view: MaterialSpinner,
                position: Int,
                id: Long,
                item: String?
            ) {

                binding.cmbCity.text = "Select City"
                // A city or barangay kept selected from the previous region would pass validation
                // if the reload fails, so each spinner goes back to its placeholder while it still
                // has it.
                if (citiesItems.isNotEmpty()) binding.cmbCity.selectedIndex = 0
                citiesMap!!.clear()
                citiesItems!!.clear()

                binding.cmbBarangay.text = "Select Barangay"
                if (barangaysItems.isNotEmpty()) binding.cmbBarangay.selectedIndex = 0
                barangaysMap!!.clear()
                barangaysItems!!.clear()

                // Position 0 is the placeholder, so choosing it leaves the cleared lists empty and
                // sends no request.
                if (position == 0) {
                    return
                }
                // The name comes from zoneItems by position rather than from the callback
                // argument. It is then looked up in zonesMap, and a missing key skips the fetch.
                val item =
                    zoneItems!![position]

//                get cities here
                val zoneId = zonesMap!![item]
                if (zoneId != null) {
                    Log.d("TEST", "get cities for zone $zoneId")
                    getCities(zoneId)
                }


            }
        })

//        CITY
        binding.cmbCity.setBackgroundResource(R.drawable.edittext_all_borders)
        // Picking a city clears the barangay state, then loads that city's barangays.
        binding.cmbCity.setOnItemSelectedListener(object : MaterialSpinner.OnItemSelectedListener<String?> {
            override fun onItemSelected(
                view: MaterialSpinner,
                position: Int,
                id: Long,
                item: String?
            ) {

                binding.cmbBarangay.text = "Select Barangay"
                // Same reset as for the city on a region change.
                if (barangaysItems.isNotEmpty()) binding.cmbBarangay.selectedIndex = 0
                barangaysMap!!.clear()
                barangaysItems!!.clear()
                // At position 0 this reads the Select City placeholder, which is never a key in
                // citiesMap, so cityID is null and no request is made.
                val item =
                    citiesItems!![position]

//                get barangays here
                val cityID = citiesMap!![item]
                if (cityID != null) {
                    getBarangays(cityID)
                }
            }
        })

//        BARANGAY
        binding.cmbBarangay.setBackgroundResource(R.drawable.edittext_all_borders)

//        dates
        binding.txtBirthday.setOnClickListener {
            // A fresh dialog is built on each tap, and the chosen date comes back through
            // onDateSet on this activity.
            SpinnerDatePickerDialogBuilder()
                .context(ctx!!)
                .callback(this)
                .showTitle(true)
                .showDaySpinner(true)
                .build()
                .show()
        }

        // Submitting only runs validation. The request is sent from validateDetails once every
        // check passes.
        binding.submitBtn.setOnClickListener {
            validateDetails()
        }


        var terms = ctx!!.getString(R.string.terms)
        var ss = SpannableString(terms)

        var clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent(ctx!!, InAppBrowserActivity::class.java)
                intent.putExtra("pageTitle", ctx!!.getString(R.string.terms_and_conditions))
                intent.putExtra("pageUrl", ctx!!.getString(R.string.url_terms))
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setUnderlineText(true)
            }
        }
        // Both spans cover offsets 53 up to, but not including, 71 of the terms string. That
        // string must therefore be at least 71 characters long, or setSpan throws, and the words
        // meant to be clickable must sit at those offsets.
        ss.setSpan(clickableSpan, 53, 71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(ForegroundColorSpan(Color.BLACK), 53, 71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.txtTerms.setText(ss)
        // LinkMovementMethod routes taps to the ClickableSpan's onClick. Without it, the span
        // would only be drawn and would not respond.
        binding.txtTerms.setMovementMethod(LinkMovementMethod.getInstance())

        // Loads the region list off the main thread. The same literal passed here is also sent in
        // the registration body.
        GlobalScope.launch {
            app.displayLoader(ctx!!, "Loading ...")

            try {
                val response = callGetZones("168")
                app.hideLoader()

                if (response.success == 1 && response.data != null) {

                    val zoneObject = response.data!!.zone
                    // New list and map objects replace the old ones before the spinner gets them.
                    // The placeholder goes in first, so positions line up with the region
                    // listener's index lookups.
                    zoneItems = mutableListOf()
                    zonesMap = HashMap()
                    zoneItems.add("Select Region / State")

                    for (obj in zoneObject) {
                        zoneItems.add(obj.name)
                        zonesMap[obj.name] = obj.zone_id
                    }

                    // Only the spinner update is posted to the main thread, since view changes
                    // must happen there.
                    GlobalScope.launch(Dispatchers.Main) {
                        binding.cmbRegion.setItems(zoneItems)
                    }
                }

            } catch (e: HttpException) {
                // Every failure type ends the same way: the loader is hidden, the generic error is
                // shown, and the region spinner is left without items.
                app.hideLoader()
                app.displayGenericError(ctx!!)
            } catch (e: IOException) {
                app.hideLoader()
                app.displayGenericError(ctx!!)
            } catch (throwable: Throwable) {
                app.hideLoader()
                app.displayGenericError(ctx!!)
            }
        }
    }


    /**
     * Checks the fields top to bottom and stops at the first problem, showing its message. A body
     * is built and doRegister called only when every check passes.
     */
    private fun validateDetails() {
        val firstname = binding.txtFirstName.text.toString()
        if (firstname.trim().isEmpty()) {
            val errorMsg =
                ctx!!.getString(R.string.error_null_firstname)
            app.displayError(ctx!!, errorMsg)
            return
        }
        val lastname = binding.txtLastName.text.toString()
        if (lastname.trim().isEmpty()) {
            val errorMsg = ctx!!.getString(R.string.error_null_lastname)
            app.displayError(ctx!!, errorMsg)
            return
        }
        // The gender text is read before the placeholder check, and index 0 is rejected just
        // below.
        val genderStr = genderItems[binding.cmbGender.selectedIndex]
        if (binding.cmbGender.selectedIndex == 0) {
            val errorMsg = ctx!!.getString(R.string.error_null_gender)
            app.displayError(ctx!!, errorMsg)
            return
        }
        lateinit var gender: String
        // Only the exact text Female maps to 2, and any other selected entry maps to 1. For
        // example, an entry reading Male gives 1.
        gender = if (genderStr == "Female") {
            "2"
        } else {
            "1"
        }
        if (dateOfBirth == "0000-00-00") {
            val errorMsg =
                ctx!!.getString(R.string.error_null_birthday)
            app.displayError(ctx!!, errorMsg)
            return
        }
        val emailAddress = binding.txtEmail.text.toString()
        if (emailAddress.trim().isEmpty()) {
            val errorMsg =
                ctx!!.getString(R.string.error_null_email)
            app.displayError(ctx!!, errorMsg)
            return
        }
        val contactNumber = binding.txtContactNumber.text.toString()
        if (contactNumber.trim().isEmpty()) {
            val errorMsg =
                ctx!!.getString(R.string.error_null_contact_number)
            app.displayError(ctx!!, errorMsg)
            return
        }

        // The TIN, the second address line and the post code are sent as typed, even when empty.
        // sss is always an empty string.
        val tin = binding.txtTin.text.toString()
        val sss = ""

        val address1 = binding.txtAddress1.text.toString()
        if (address1.trim().isEmpty()) {
            val errorMsg =
                ctx!!.getString(R.string.error_null_address)
            app.displayError(ctx!!, errorMsg)
            return
        }
        val address2 = binding.txtAddress2.text.toString()
        val postCode = binding.txtPostCode.text.toString();


        if (binding.cmbRegion.selectedIndex == 0) {
            val errorMsg = ctx!!.getString(R.string.error_null_zone)
            app.displayError(ctx!!, errorMsg)
            return
        }

        // The region is sent as its id, looked up by the selected name. The city and barangay
        // below are sent as their display text, not as ids.
        var zoneId = zonesMap!![zoneItems[binding.cmbRegion.selectedIndex]]

        if (binding.cmbCity.selectedIndex == 0) {
            val errorMsg = ctx!!.getString(R.string.error_null_city)
            app.displayError(ctx!!, errorMsg)
            return
        }

        val city = binding.cmbCity.text.toString()

        if (binding.cmbBarangay.selectedIndex == 0) {
            val errorMsg = ctx!!.getString(R.string.error_null_barangay)
            app.displayError(ctx!!, errorMsg)
            return
        }

        val barangay = binding.cmbBarangay.text.toString()


        val password = binding.txtPassword.text.toString()
        val confirmPassword = binding.txtConfirmPassword.text.toString()

        // Passwords are compared exactly as typed, without the trimming the fields above get.
        if (password.isEmpty()) {
            val errorMsg =
                ctx!!.getString(R.string.error_null_password)
            app.displayError(ctx!!, errorMsg)
            return
        }
        if (confirmPassword.isEmpty()) {
            val errorMsg =
                ctx!!.getString(R.string.error_null_confirm_password)
            app.displayError(ctx!!, errorMsg)
            return
        }
        if (password != confirmPassword) {
            val errorMsg =
                ctx!!.getString(R.string.error_not_matching_passwords)
            app.displayError(ctx!!, errorMsg)
            return
        }

        val requestBuilder = MyRequestBuilder()
        doRegister(
            requestBuilder.registerBody(
                firstname, lastname, gender,
                dateOfBirth, emailAddress, contactNumber,
                tin, sss, address1, address2, city, postCode, "168",
                zoneId!!, barangay,
                password, confirmPassword
            ))

    }


    /**
     * Posts the built body and reports the outcome. On success, a dialog appears whose confirm
     * button closes this screen. Any failure leaves the form filled in for another try.
     */
    fun doRegister(params: RequestBody) {
        GlobalScope.launch {
            app.displayLoader(ctx!!, "Logging in ...")

            try {
                val response = callRegister(params);
                app.hideLoader()
                if (response.success == 1) {
                    GlobalScope.launch(Dispatchers.Main) {
                        SweetAlertDialog(ctx, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("Success!")
                            .setContentText(ctx!!.getString(R.string.success_register))
                            .setConfirmClickListener { sDialog ->
                                finish()
                            }
                            .show()
                    }

                } else {
                    // When success is not 1, the first server message is shown. If error is null,
                    // the !! throws and the Throwable branch shows the generic error instead.
                    val errorMessages = response.error!!
                    app.displayError(ctx!!, errorMessages[0])
                }
            } catch (httpException: HttpException) {
                app.hideLoader()

                // The error body is parsed as a RegisterResponse so its first message can be
                // shown. A missing body makes fromJson return null, and either that or an empty
                // error list throws here, which falls back to the generic error.
                try {
                    val gson = Gson()

                    val errorResponse =
                        gson.fromJson(
                            httpException.response()?.errorBody()?.string(),
                            RegisterResponse::class.java
                        )

                    val errorMsgs = errorResponse.error
                    app.displayError(ctx!!, errorMsgs?.get(0))
                } catch (e: Exception) {
                    app.displayGenericError(ctx!!)
                }
            } catch (e: IOException) {
                app.hideLoader()
                app.displayGenericError(ctx!!)
            } catch (throwable: Throwable) {
                app.hideLoader()
                app.displayGenericError(ctx!!)
            }
        }
    }


    /**
     * Fetches one region's cities and rebuilds the city list with its placeholder first. For
     * example, cities A and B give the items Select City, A, B and a map from A and B to their
     * ids. The selection then returns to 0.
     */
    fun getCities(zoneId: String) {
        GlobalScope.launch {
            try {
                app.displayLoader(ctx!!, "Loading ...")
                val response = callGetCities(zoneId)
                app.hideLoader()
                if (response.success == 1 && response.data != null) {
                    val citiesObject: List<CityObject> =
                        response.data!!
                    GlobalScope.launch(Dispatchers.Main) {
                        // Both collections are rebuilt in place, on the main thread, because the
                        // spinner was given this same list object.
                        citiesMap!!.clear()
                        citiesItems!!.clear()
                        citiesItems.add("Select City");
                        for (citiesData in citiesObject) {
                            citiesItems.add(citiesData.city_name)
                            citiesMap[citiesData.city_name] = citiesData.city_id
                        }
                        binding.cmbCity.setItems(citiesItems)
                        binding.cmbCity.selectedIndex = 0
                    }
                }
            } catch (httpException: HttpException) {
                app.hideLoader()
                // Handles the error body the same way as doRegister, but parses it as a
                // GetCitiesResponse.
                try {
                    val gson = Gson()

                    val errorResponse =
                        gson.fromJson(
                            httpException.response()?.errorBody()?.string(),
                            GetCitiesResponse::class.java
                        )

                    val errorMsgs = errorResponse.error
                    app.displayError(ctx!!, errorMsgs?.get(0))
                } catch (e: Exception) {
                    app.displayGenericError(ctx!!)
                }
            } catch (e: IOException) {
                app.hideLoader()
                app.displayGenericError(ctx!!)
            } catch (throwable: Throwable) {
                app.hideLoader()
                app.displayGenericError(ctx!!)
            }
        }
    }

    /**
     * Appends to barangaysItems without clearing it first, relying on the city or region listener
     * having cleared it just before this call. Otherwise, a second placeholder and duplicate names
     * would appear.
     */
    fun getBarangays(cityId: String) {
        GlobalScope.launch {
            try {
                app.displayLoader(ctx!!, "Loading ...")
                val response = callGetBarangays(cityId)
                app.hideLoader()
                if (response.success == 1 && response.data != null) {
                    val barangaysObject: List<BarangayObject> = response.data!!
                    GlobalScope.launch(Dispatchers.Main) {
                        barangaysItems!!.add("Select Barangay");
                        for (barangaysdata in barangaysObject) {
                            barangaysItems.add(barangaysdata.barangay_name)
                            barangaysMap!![barangaysdata.barangay_name] = barangaysdata.barangay_id
                        }
                        binding.cmbBarangay.setItems(barangaysItems)
                        binding.cmbBarangay.selectedIndex = 0
                    }
                }
            } catch (httpException: HttpException) {
                app.hideLoader()
                // Handles the error body the same way as doRegister, but parses it as a
                // GetBarangaysResponse.
                try {
                    val gson = Gson()

                    val errorResponse =
                        gson.fromJson(
                            httpException.response()?.errorBody()?.string(),
                            GetBarangaysResponse::class.java
                        )

                    val errorMsgs = errorResponse.error
                    app.displayError(ctx!!, errorMsgs?.get(0))
                } catch (e: Exception) {
                    app.displayGenericError(ctx!!)
                }
            } catch (e: IOException) {
                app.hideLoader()
                app.displayGenericError(ctx!!)
            } catch (throwable: Throwable) {
                app.hideLoader()
                app.displayGenericError(ctx!!)
            }
        }
    }

    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // grab the date
        // the month variable is 0-based e.g. 0 for January, use a date formatter
        // to get it 1-based to a String
        @SuppressLint("SimpleDateFormat") val formatter =
            SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Locale.US keeps the month name and digits in English whatever the device locale is.
        @SuppressLint("SimpleDateFormat") val dateFormat =
            SimpleDateFormat("MMMM d, yyyy", Locale.US)


        // One calendar feeds both formats: a readable label for the field, and the value that
        // validateDetails checks and the request sends. For year 1990, monthOfYear 0 and
        // dayOfMonth 5, the label is January 5, 1990 and dateOfBirth becomes 1990-01-05.
        val cal = GregorianCalendar(year, monthOfYear, dayOfMonth)

        binding.txtBirthday.text = dateFormat.format(cal.time)
        dateOfBirth = formatter.format(cal.time)
        Log.d("TAG", "The date of birth is " + dateOfBirth)
    }

    /**
     * These wrappers are suspend calls on the service interfaces. An HTTP error status surfaces as
     * HttpException and a network failure as IOException, and the catch blocks in the launching
     * coroutine handle both.
     */
    private suspend fun callRegister(params: RequestBody): RegisterResponse {
        return accountUtils.register(params);
    }

    private suspend fun callGetZones(countryId: String): GetZonesResponse {
        return addressUtils.getZones(countryId);
    }

    private suspend fun callGetCities(zoneId: String): GetCitiesResponse {
        return addressUtils.getCities(zoneId);
    }

    private suspend fun callGetBarangays(cityId: String): GetBarangaysResponse {
        return addressUtils.getBarangays(cityId);
    }


}
