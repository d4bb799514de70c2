/*
 * Shows and edits the signed-in user's personal details. initialize fills the gender dropdown,
 * wires the save button and the birthday field, then calls doGetAccount, which fetches the account
 * in a background coroutine and passes the data to populateDetails to fill the form on the main
 * thread. Saving runs validateAndUpdate, which checks the fields in order, builds a request body
 * and an updated user copy, and hands both to doUpdateAccount. dateOfBirth is shared state:
 * populateDetails and onDateSet write it, and validation and the request read it.
 */
package com.ixmeza.app.account

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.gson.Gson
import com.ixmeza.app.R
import com.ixmeza.app.databinding.ActivityPersonalInformationBinding
import com.ixmeza.app.models.AccountObject
import com.ixmeza.app.models.GetAccountResponse
import com.ixmeza.app.models.UpdateAccountResponse
import com.ixmeza.app.models.UserObject
import com.ixmeza.app.utils.APIClient
import com.ixmeza.app.utils.AccountUtils
import com.ixmeza.app.utils.Globals
import com.ixmeza.app.utils.MyRequestBuilder
import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import androidx.appcompat.app.AppCompatActivity
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import retrofit2.HttpException

class PersonalInfoActivity : AppCompatActivity(), DatePickerDialog.OnDateSetListener {

    private lateinit var binding : ActivityPersonalInformationBinding

    /**
     * Set in onCreate before initialize runs, and every method dereferences it with !!, so none of
     * them may run before onCreate.
     */
    private var ctx : Context? = null

    /**
     * Retrofit builds this service from the APIClient client, and its suspend methods are called
     * only from the coroutines below.
     */
    private var accountUtils : AccountUtils = APIClient.getClient().create(AccountUtils::class.java)
    private val app : Globals = Globals()

    private var genderItems : MutableList<String> = arrayListOf()
    /**
     * Holds yyyy-MM-dd text, or this sentinel until a date is loaded or picked; validateAndUpdate
     * refuses to save while the sentinel is still here.
     */
    private var dateOfBirth : String = "0000-00-00"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPersonalInformationBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        ctx = this@PersonalInfoActivity

        initialize()
    }

    fun initialize(){

        val actionBar = supportActionBar!!
        actionBar.title = ctx!!.getString(R.string.personal_information)
        actionBar.elevation = 0.toFloat()

        // The list is rebuilt so its positions match the dropdown's items, which lets
        // genderItems[selectedIndex] return the label shown on screen.
        genderItems = arrayListOf()
        for (item in resources.getStringArray(R.array.gender_array)){
            genderItems.add(item)
        }
        binding.cmbGender.setItems(genderItems)

        binding.saveAccountBtn.setOnClickListener{
            validateAndUpdate()
        }

        binding.txtBirthday.setOnClickListener{
            val  datePickerDialog = SpinnerDatePickerDialogBuilder()
                .context(ctx!!)
                .callback(this@PersonalInfoActivity)
                .showTitle(true)
                .showDaySpinner(true)
                .build()

            datePickerDialog.show()
        }

        doGetAccount()
    }

    fun validateAndUpdate(){

        if(binding.txtFirstName.text.toString().trim().isEmpty()){
            app.displayError(ctx!!, ctx!!.getString(R.string.error_null_firstname))
            return
        }

        if(binding.txtLastName.text.toString().trim().isEmpty()){
            app.displayError(ctx!!, ctx!!.getString(R.string.error_null_lastname))
            return
        }

        val chosenGender = genderItems[binding.cmbGender.getSelectedIndex()]
        // Index 0 counts as no gender chosen, so only index 1 or above passes.
        if(binding.cmbGender.getSelectedIndex() == 0){
            app.displayError(ctx!!, ctx!!.getString(R.string.error_null_gender))
            return
        }

        // The request uses codes rather than labels: only a label exactly equal to "Female" sends
        // "2", and any other label sends "1".
        val gender = if(chosenGender == "Female") "2" else "1"

        if(dateOfBirth == "0000-00-00"){
            app.displayError(ctx!!, ctx!!.getString(R.string.error_null_birthday))
            return
        }

        if(binding.txtEmail.text.toString().trim().isEmpty()){
            app.displayError(ctx!!, ctx!!.getString(R.string.error_null_email))
            return
        }

        if(binding.txtContactNumber.text.toString().trim().isEmpty()){
            app.displayError(ctx!!, ctx!!.getString(R.string.error_null_contact_number))
            return
        }

        // The newsletter flag is sent as the string "0" or "1", the same form populateDetails
        // reads back.
        var isSubscribed = "0"
        if(binding.chkSubscribe.isChecked){
            isSubscribed = "1"
        }

        val sessionId = app.getSessionId(ctx!!)
        val myRequestBuilder = MyRequestBuilder()
        val params = myRequestBuilder.updateAccountBody(
            binding.txtFirstName.text.toString(),
            binding.txtLastName.text.toString(),
            binding.txtEmail.text.toString(),
            gender,
            dateOfBirth, // YYYY-MM-DD
            binding.txtContactNumber.text.toString(),
            binding.txtTin.text.toString(),
            isSubscribed
        )

        // Starts from the stored user and overwrites the edited fields with the same values sent
        // in params, so the local copy matches the request.
        val newUserObj = app.getUser(ctx!!)
        newUserObj.firstname = binding.txtFirstName.text.toString()
        newUserObj.lastname = binding.txtLastName.text.toString()
        newUserObj.email = binding.txtEmail.text.toString()
        newUserObj.gender = gender
        newUserObj.birthday = dateOfBirth
        newUserObj.telephone = binding.txtContactNumber.text.toString()
        newUserObj.tin = binding.txtTin.text.toString()
        newUserObj.newsletter = isSubscribed

        doUpdateAccount(sessionId, params, newUserObj)
    }

    private suspend fun callGetAccount(sessionId : String) : GetAccountResponse =
        accountUtils.getAccount(sessionId)

    private suspend fun callUpdateAccount(sessionId: String, params : RequestBody) : UpdateAccountResponse =
        accountUtils.updateAccount(sessionId, params)

    fun doGetAccount(){
        // The network call runs off the main thread, so populateDetails switches back to Main
        // itself before it touches views.
        GlobalScope.launch {

            // Nothing to load without a session
            if(app.getUser(ctx!!).session_id.isEmpty())
            {
                return@launch
            }

            // The loader appears only after the session check, so the early return never leaves a
            // loader open.
            app.displayLoader(ctx!!, "Loading ...")

            try {

                val sessionId = app.getUser(ctx!!).session_id
                val response = callGetAccount(sessionId)

                // Any success value other than 1 just hides the loader and shows no message.
                if(response.success == 1){
                    response.data?.let { populateDetails(it) }
                }

                app.hideLoader()
            }catch (e : HttpException){
                app.hideLoader()
                try {
                    val gson = Gson()
                    var errorResponse = gson.fromJson(e.response()?.errorBody()?.string(), GetAccountResponse::class.java)

                    app.displayError(ctx!!, errorResponse.error?.get(0))
                }catch (e : Exception){
                    app.displayGenericError(ctx!!)
                }
            }catch (e : IOException){
                app.hideLoader()
                app.displayGenericError(ctx!!)
            }catch (e : Throwable){
                app.hideLoader()
                app.displayGenericError(ctx!!)
            }
        }
    }

    fun populateDetails(accountObject: AccountObject){
        GlobalScope.launch(Dispatchers.Main) {
            binding.txtFirstName.setText(accountObject.firstname)
            binding.txtLastName.setText(accountObject.lastname)
            binding.txtEmail.setText(accountObject.email)
            // Custom fields are read by key: "1" holds the gender code, "2" the birthday as
            // yyyy-MM-dd, and "3" the TIN. A missing "2" or "3" throws at its !!.
            val custom_fields = accountObject.account_custom_field!!

            val gender = custom_fields["1"]
            // Defaults to index 1 with "Male" and switches to index 2 with "Female" only when the
            // code is "2", so a missing gender shows as Male.
            binding.cmbGender.setSelectedIndex(1)
            var txt = "Male"
            if(gender.equals("2")){
                binding.cmbGender.setSelectedIndex(2)
                txt = "Female"
            }
            binding.cmbGender.setText(txt)

            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val cdf = SimpleDateFormat("MMMM d, yyyy", Locale.US)
            // Parses, then reformats for display, e.g. "1990-03-05" shows as "March 5, 1990",
            // while dateOfBirth keeps the raw yyyy-MM-dd text for saving.
            val birthday = sdf.parse(custom_fields["2"]!!)!!
            binding.txtBirthday.setText(cdf.format(birthday))
            this@PersonalInfoActivity.dateOfBirth = custom_fields["2"]!!

            binding.txtContactNumber.setText(accountObject.telephone)

            binding.txtTin.setText(custom_fields["3"]!!)
            // Only "1" ticks the box; any other value, null included, clears it.
            if(accountObject.newsletter == "1"){
                binding.chkSubscribe.isChecked = true
            }else{
                binding.chkSubscribe.isChecked = false
            }
        }
    }

    fun doUpdateAccount(sessionId: String, params: RequestBody, newUser : UserObject){

        GlobalScope.launch {

            app.displayLoader(ctx!!, "Updating profile ...")

            try {

                val response = callUpdateAccount(sessionId, params)

                // The local user is replaced only after the server reports success, so a failed
                // update leaves the stored user as it was.
                if(response.success == 1){
                    app.setUser(ctx!!, newUser)
                    app.displayAlert(ctx!!, "Updated Profile!")
                }

                app.hideLoader()
            }catch (e : HttpException){
                app.hideLoader()
                try {
                    val gson = Gson()
                    // Same fallback as in doGetAccount: the first server error is shown if the
                    // body parses, otherwise the generic error.
                    var errorResponse = gson.fromJson(e.response()?.errorBody()?.string(), UpdateAccountResponse::class.java)

                    app.displayError(ctx!!, errorResponse.error?.get(0))
                }catch (e : Exception){
                    app.displayGenericError(ctx!!)
                }
            }catch (e : IOException){
                app.hideLoader()
                app.displayGenericError(ctx!!)
            }catch (e : Throwable){
                app.hideLoader()
                app.displayGenericError(ctx!!)
            }
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val cdf = SimpleDateFormat("MMMM d, yyyy", Locale.US)
        // monthOfYear goes straight to GregorianCalendar, which counts months from 0: year 1990,
        // monthOfYear 2, day 5 shows "March 5, 1990" and stores "1990-03-05".
        val c = GregorianCalendar(year, monthOfYear, dayOfMonth)
        binding.txtBirthday.setText(cdf.format(c.time))
        this@PersonalInfoActivity.dateOfBirth = sdf.format(c.time)

        Log.d("TAG", "The date of birth is "+this.dateOfBirth)
    }
}
