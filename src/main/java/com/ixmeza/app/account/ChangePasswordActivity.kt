/*
 * Lets the user change their password by entering the current, new and confirm values, checking
 * them locally and sending them with the session id. The save button calls validateAndSave, which
 * builds the request body and passes it to doChangePassword. That method launches a coroutine that
 * calls the suspend wrapper callChangePassword on the Retrofit AccountUtils service. Loaders,
 * alerts and errors are all shown through the shared Globals instance. Every outcome path hides
 * the loader it opened.
 */
package com.ixmeza.app.account

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.ixmeza.app.R
import com.ixmeza.app.databinding.ActivityChangePasswordBinding
import com.ixmeza.app.models.ChangePasswordResponse
import com.ixmeza.app.utils.APIClient
import com.ixmeza.app.utils.AccountUtils
import com.ixmeza.app.utils.Globals
import com.ixmeza.app.utils.MyRequestBuilder

import java.io.IOException

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.RequestBody

import retrofit2.HttpException

class ChangePasswordActivity : AppCompatActivity() {

    private lateinit var binding: ActivityChangePasswordBinding
    private val app = Globals()
    private var ctx : Context? = null

    /**
     * The Retrofit service is created when the activity is constructed, before onCreate runs.
     */
    private val accountUtils = APIClient.getClient().create(AccountUtils::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        ctx = this

        initialize()
    }

    fun initialize() {
        supportActionBar!!.title = ctx!!.getString(R.string.login_information)
        supportActionBar!!.elevation = 0.0f

        binding.saveBtn.setOnClickListener {
            validateAndSave()
        }
    }

    /**
     * The checks run in order and stop at the first failure, so only one error is shown. For
     * example, a filled current field with new "abc" and confirm "abd" reaches the mismatch check,
     * and no request is sent.
     */
    fun validateAndSave() {
        val currentPassword = binding.txtCurrentPassword.text.toString()
        if(currentPassword.isEmpty()) {
            app.displayError(ctx!!, ctx!!.getString(R.string.error_null_password))
            return
        }

        val newPassword = binding.txtNewPassword.text.toString()
        if(newPassword.isEmpty()) {
            app.displayError(ctx!!, ctx!!.getString(R.string.error_null_new_password))
            return
        }

        val confirmPassword = binding.txtConfirmPassword.text.toString()
        if(confirmPassword.isEmpty()) {
            app.displayError(ctx!!, ctx!!.getString(R.string.error_null_confirm_password))
            return
        }

        // Only equality is checked here. Any other password rules are left to the server, whose
        // reply is handled in doChangePassword's HttpException branch.
        if(confirmPassword != newPassword) {
            app.displayError(ctx!!, ctx!!.getString(R.string.error_not_matching_passwords))
            return
        }

        val body = MyRequestBuilder().changePasswordBody(currentPassword, newPassword, confirmPassword)
        val sessionId = app.getSessionId(ctx!!)

        doChangePassword(sessionId, body)
    }

    fun doChangePassword(sessionId: String, params: RequestBody) {

        // The request runs in GlobalScope, not in a scope owned by the activity.
        GlobalScope.launch {
            try {
                app.displayLoader(ctx!!, "Updating Password ...")
                val result = callChangePassword(sessionId, params)

                // The success alert appears only when success is 1. Any other value just hides the
                // loader and shows nothing.
                if (result.success == 1) {
                    app.displayAlert(ctx!!, ctx!!.getString(R.string.password_updated))
                }

                app.hideLoader()
            } catch (e: HttpException) {
                app.hideLoader()
                try {
                    // The error body is read as a ChangePasswordResponse and its first error entry
                    // is shown. A missing body or an empty list throws here and falls back to the
                    // generic error, and a body without a list shows the generic error too.
                    val errorBody = e.response()?.errorBody()?.string()
                    val error = Gson().fromJson(errorBody, ChangePasswordResponse::class.java)

                    app.displayError(ctx!!, error.error?.get(0))
                } catch (e: java.lang.Exception) {
                    app.displayGenericError(ctx!!)
                }

            } catch (e: IOException) {
                app.hideLoader()
                app.displayGenericError(ctx!!)
            } catch (e: Throwable) {
                app.hideLoader()
                app.displayGenericError(ctx!!)
            }
        }
    }

    /**
     * Suspends until the service returns the parsed ChangePasswordResponse, or throws the
     * exceptions caught in doChangePassword.
     */
    private suspend fun callChangePassword(sessionId: String, params: RequestBody): ChangePasswordResponse {
        return accountUtils.changePassword(sessionId, params)
    }

}
