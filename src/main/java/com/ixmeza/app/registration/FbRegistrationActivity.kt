/*
 * Collects the remaining sign-up details for a user arriving from Facebook login and registers
 * them with the server. onCreate sets ctx and then calls initialize, which prefills the form from
 * intent extras and wires up the birthday picker, the submit button and the terms link. Every
 * later step dereferences ctx, so it must be set first. Submitting runs validateDetails, which
 * stops at the first failing field and otherwise hands a request body to doFbRegister.
 * doFbRegister calls the server in a coroutine, then either stores the returned account as the
 * current user and opens MainActivity, or shows the server's first error or a generic one.
 */
package com.ixmeza.app.registration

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
import com.ixmeza.app.databinding.ActivityFbSignupBinding
import com.ixmeza.app.main.InAppBrowserActivity
import com.ixmeza.app.main.MainActivity
import com.ixmeza.app.models.AccountObject
import com.ixmeza.app.models.LoginResponse
import com.ixmeza.app.models.UserObject
import com.ixmeza.app.utils.APIClient
import com.ixmeza.app.utils.AccountUtils
import com.ixmeza.app.utils.Globals
import com.ixmeza.app.utils.MyRequestBuilder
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
 * Implements OnDateSetListener so the activity itself can be passed as the birthday picker's
 * callback in initialize.
 */
class FbRegistrationActivity : AppCompatActivity(), DatePickerDialog.OnDateSetListener {
    private lateinit var binding: ActivityFbSignupBinding
    /**
     * Holds this activity and is assigned in onCreate. It is null before then, so any ctx!!
     * reached earlier would throw.
     */
    var ctx: Context? = null
    private var screenWidth: Int = 0

    /**
     * Service built once per activity instance; its suspend fbRegister is the only network call
     * made here.
     */
    private val accountUtils = APIClient.getClient().create(AccountUtils::class.java)
    private val app = Globals()

    private var genderItems: MutableList<String> = mutableListOf()
    /**
     * Sentinel meaning no birthday picked yet. onDateSet replaces it, and validateDetails rejects
     * the form while it still holds this value.
     */
    private var dateOfBirth = "0000-00-00"
    /**
     * These Facebook values come from intent extras and become empty strings when an extra is
     * missing. They are sent to the server unchanged, even if the user edits the matching form
     * fields.
     */
    private var accessToken: String = ""
    private var fbFirstName: String = ""
    private var fbLastName: String = ""
    private var fbName: String = ""
    private var fbEmail: String = ""
    private var fbId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFbSignupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ctx = this

        // get the screen width
        val windowManager = ctx!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        // Stores the display width in pixels, read through the WindowManager display metrics.
        screenWidth = outMetrics.widthPixels

        initialize()
    }

    fun initialize() {
        supportActionBar?.title = ctx!!.getString(R.string.title_fb_registration)

        supportActionBar?.elevation = 0F  // remove the shadow from the functional menu

        // get the details from Facebook
        fbFirstName = intent.getStringExtra("fbFirstName") ?: ""
        fbLastName = intent.getStringExtra("fbLastName") ?: ""
        fbName = intent.getStringExtra("fbName") ?: ""
        fbEmail = intent.getStringExtra("fbEmail") ?: ""
        fbId = intent.getStringExtra("fbId") ?: ""
        accessToken = intent.getStringExtra("accessToken") ?: ""

        // Only the name and email fields are prefilled. Whatever the user leaves in them is what
        // validateDetails sends, alongside the original Facebook values.
        binding.txtFirstName.setText(fbFirstName)
        binding.txtLastName.setText(fbLastName)
        binding.txtEmail.setText(fbEmail)

        // initialize genderItems
        genderItems = mutableListOf()
        // Copies the resource array so that each cmbGender selectedIndex maps to the same position
        // in genderItems. validateDetails treats index 0 as "nothing chosen".
        for (item in resources.getStringArray(R.array.gender_array))
            genderItems.add(item)

        binding.cmbGender.setBackgroundResource(R.drawable.edittext_all_borders)
        binding.cmbGender.setItems(genderItems)

        // The picker reports the chosen date through onDateSet, because this activity is
        // registered as its callback.
        binding.txtBirthday.setOnClickListener {
            val dialog = SpinnerDatePickerDialogBuilder()
                .context(ctx!!)
                .callback(this)
                .showTitle(true)
                .showDaySpinner(true)
                .build()

            dialog.show()
        }

        // actions
        binding.submitBtn.setOnClickListener() {
            validateDetails()
        }

        // related to the link for terms and conditions
        val terms = ctx!!.getString(R.string.terms)
        val wordToSpan: Spannable = SpannableString(terms)
        // Tapping the span opens InAppBrowserActivity with the title and URL taken from string
        // resources.
        wordToSpan.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent(ctx!!, InAppBrowserActivity::class.java)
                intent.putExtra(
                    "pageTitle",
                    ctx!!.getString(R.string.terms_and_conditions)
                )
                intent.putExtra(
                    "pageUrl",
                    ctx!!.getString(R.string.url_terms)
                )
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }, 53, 71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Both spans cover characters 53 up to, but not including, 71 of the terms string. The
        // string must therefore be at least 71 characters long, or setSpan throws. The colour span
        // is applied separately from the underline drawn by the clickable span.
        wordToSpan.setSpan(
            ForegroundColorSpan(Color.BLACK), 53, 71,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.txtTerms.text = wordToSpan
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpan.
        binding.txtTerms.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * monthOfYear is zero-based, as GregorianCalendar expects. For example, 1990, 0, 5 displays
     * "January 5, 1990" and stores "1990-01-05" in dateOfBirth.
     */
    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val sdf2 = SimpleDateFormat("MMMM d, yyyy", Locale.US)
        val gc = GregorianCalendar(year, monthOfYear, dayOfMonth)
        binding.txtBirthday.setText(sdf2.format(gc.time))

        dateOfBirth = sdf.format(gc.time)
        Log.d("TAG", "The date of birth is " + dateOfBirth)
    }

    /**
     * Checks the fields in form order and returns at the first failure, so only one error is shown
     * at a time. TIN is never checked and may be sent empty.
     */
    private fun validateDetails() {
        // validate first name
        val firstName = binding.txtFirstName.text.toString()
        if (firstName.trim().isEmpty()) {
            app.displayError(ctx!!, ctx!!.getString(R.string.error_null_firstname))
            return
        }

        // validate last name
        val lastName = binding.txtLastName.text.toString()
        if (lastName.trim().isEmpty()) {
            app.displayError(ctx!!, ctx!!.getString(R.string.error_null_lastname))
            return
        }

        // validate gender
        val gender = genderItems[binding.cmbGender.selectedIndex]
        // genderItems is indexed before this check, so the lookup happens even when nothing has
        // been chosen; index 0 is then rejected.
        if (binding.cmbGender.selectedIndex == 0) {
            app.displayError(ctx!!, ctx!!.getString(R.string.error_null_gender))
            return
        }

        // convert the gender to its code
        var genderCode = "1"
        // Only an exact match on "Female" gives code "2", and every other selection gives "1". A
        // localized gender_array entry would therefore also map to "1".
        if (gender == "Female")
            genderCode = "2"

        // validate the date of birth
        if (dateOfBirth == "0000-00-00") {
            app.displayError(ctx!!, ctx!!.getString(R.string.error_null_birthday))
            return
        }

        // validate the email
        val email = binding.txtEmail.text.toString()
        if (email.trim().isEmpty()) {
            app.displayError(ctx!!, ctx!!.getString(R.string.error_null_email))
            return
        }

        // validate the contact number
        val contactNumber = binding.txtContactNumber.text.toString()
        if (contactNumber.trim().isEmpty()) {
            app.displayError(ctx!!, ctx!!.getString(R.string.error_null_contact_number))
            return
        }

        // TIN
        val tin = binding.txtTin.text.toString()

        // now proceed to the server for the facebook registration
        val params = MyRequestBuilder().fbRegisterBody(
            firstName,
            lastName,
            genderCode,
            dateOfBirth,
            email,
            contactNumber,
            tin,
            fbId,
            fbEmail,
            fbFirstName,
            fbLastName,
            fbName,
            accessToken
        )
        doFbRegister(params)
    }

    /**
     * Runs on a GlobalScope coroutine. Each exit path hides the loader before reporting, and only
     * a successful account parse leads to navigation.
     */
    private fun doFbRegister(params: RequestBody) {
        GlobalScope.launch() {
            app.displayLoader(ctx!!, "Loading ...")
            try {
                val response = callFbRegister(params)
                app.hideLoader()  // we close the loader
                val success = response.success
                val data = response.data
                if (success == 1 && data != null) { // the registration is successful
                    // A success response whose data is an empty JSON array only logs. The loader
                    // is already hidden, and no error or navigation follows.
                    if (data == "[]") {
                        Log.d("TEST", "There is something wrong with the login")
                        return@launch
                    }
                    // parse the account returned by the server
                    val accountObject = Gson().fromJson(data, AccountObject::class.java)

                    // initialize the data for account and store to preferences
                    val accountCustomField =
                        accountObject.account_custom_field!!  // this is now the account custom field
                    // The custom-field map and its keys "1", "2" and "3" are asserted non-null. A
                    // missing one throws and ends up in the Throwable catch, which shows the
                    // generic error.
                    val customer_id = accountObject.customer_id
                    val customer_group_id = accountObject.customer_group_id
                    val firstname = accountObject.firstname
                    val lastname = accountObject.lastname
                    val email = accountObject.email
                    val telephone = accountObject.telephone
                    val fax = accountObject.fax
                    val newsletter = accountObject.newsletter
                    val address_id = accountObject.address_id

                    val custom1 = accountCustomField["1"]!!
                    val custom2 = accountCustomField["2"]!!
                    val custom3 = accountCustomField["3"]!!

                    // The current session id is carried into the stored user alongside the account
                    // fields returned by the server.
                    val sessionId = app.getSessionId(ctx!!)
                    // create the user object
                    val userObject = UserObject(
                        customer_id,
                        customer_group_id,
                        firstname,
                        lastname,
                        email,
                        telephone,
                        fax,
                        newsletter,
                        address_id,
                        true,
                        custom1,
                        custom2,
                        custom3,
                        sessionId
                    )

                    //register the user on the preferences
                    app.setUser(ctx!!, userObject)

                    // Navigation is switched to the main dispatcher. With FLAG_ACTIVITY_CLEAR_TOP,
                    // an existing MainActivity in the task has the activities above it cleared.
                    GlobalScope.launch(Dispatchers.Main) {
                        // move to the main activity
                        val intent = Intent(ctx!!, MainActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                    }
                } else {
                    // the registration failed, show the first error
                    val error = response.error!!
                    // Assumes the server sends an error list whenever success is not 1 or data is
                    // null. Only its first entry is shown.
                    app.displayError(ctx!!, error[0])
                }
            } catch (err: HttpException) {  // catch the error here and check to translates the type of error
                app.hideLoader()  // we close the loader
                try {
                    // The HTTP error body is parsed as a LoginResponse to get its first message. A
                    // null body, unparsable JSON or an empty list makes the inner catch fall back
                    // to the generic error.
                    val errorBody = err.response()?.errorBody()?.string()
                    val errorResponse = Gson().fromJson(errorBody, LoginResponse::class.java)
                    val error = errorResponse.error
                    app.displayError(ctx!!, error?.get(0))
                } catch (err1: Exception) {
                    app.displayGenericError(ctx!!)
                }
            } catch (err: IOException) {
                // Network failures and any other Throwable both fall back to the generic error
                // after hiding the loader.
                app.hideLoader()
                app.displayGenericError(ctx!!)
            } catch (err: Throwable) {
                app.hideLoader()
                app.displayGenericError(ctx!!)
            }
        }
    }

    /**
     * Suspends until the call completes. Exceptions are not caught here and propagate to the catch
     * clauses in doFbRegister.
     */
    private suspend fun callFbRegister(params: RequestBody): LoginResponse {
        return accountUtils.fbRegister(params)
    }
}
