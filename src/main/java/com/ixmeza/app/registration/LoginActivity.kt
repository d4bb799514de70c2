/*
 * Signs a user in to the app's account service, either with email and password or through
 * Facebook, and on success stores the account through Globals and closes the screen. The email
 * path always fetches a fresh session id with doGetSession before doLogin runs. The Facebook
 * button fetches one only when the stored user has none. The Facebook path then runs a Graph "me"
 * request whose fields feed doFbLogin, and an account payload of "[]" there sends the user to
 * FbRegistrationActivity. Each network step runs in a GlobalScope coroutine that shows a loader
 * and reports errors through Globals.
 */
package com.ixmeza.app.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.gson.Gson
import com.ixmeza.app.R
import com.ixmeza.app.databinding.ActivityLoginBinding
import com.ixmeza.app.main.InAppBrowserActivity
import com.ixmeza.app.models.AccountObject
import com.ixmeza.app.models.LoginResponse
import com.ixmeza.app.models.SessionResponse
import com.ixmeza.app.models.UserObject
import com.ixmeza.app.utils.APIClient
import com.ixmeza.app.utils.Globals
import com.ixmeza.app.utils.LoginUtils
import com.ixmeza.app.utils.MyRequestBuilder
import com.ixmeza.app.utils.SessionUtils

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.HttpException

class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    /**
     * Set to this activity in onCreate and used by the listeners and coroutines for strings,
     * Globals calls and intents. It is cast back to LoginActivity when opening the Facebook login
     * dialog.
     */
    lateinit var ctx: Context
    private var screenWidth: Int = 0

    /**
     * Stays null until initialize creates it. The ?. in onActivityResult means results arriving
     * before then are ignored.
     */
    private var callbackManager: CallbackManager? = null

    /**
     * Both service proxies are built from APIClient's client once per activity instance and are
     * only called through the suspend wrappers below.
     */
    private val sessionUtils: SessionUtils =
        APIClient.getClient().create(SessionUtils::class.java)
    private val loginUtils: LoginUtils = APIClient.getClient().create(LoginUtils::class.java)
    /**
     * Holds the UI helpers (loader, error dialogs) and the stored session id and user that every
     * login path reads or writes.
     */
    val app = Globals()

    /**
     * Thin suspend wrappers: any HTTP, network or parsing exception propagates to the catch blocks
     * of the calling coroutine.
     */
    private suspend fun callGetSession(): SessionResponse {
        return sessionUtils.getSession()
    }

    private suspend fun callLogin(sessionId: String, params: RequestBody): LoginResponse {
        return loginUtils.loginUser(sessionId, params)
    }

    private suspend fun callFbLogin(sessionId: String, params: RequestBody): LoginResponse {
        return loginUtils.fbLogin(sessionId, params)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this

        val windowManager =  getSystemService(WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels

        initialize()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Forwards the Facebook login activity's result to callbackManager, which dispatches it to
        // the FacebookCallback registered in initialize; without this, onSuccess, onCancel and
        // onError would not run.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun initialize() {

        // Set the action bar title and remove its shadow
        val ab = supportActionBar
        ab?.title = ctx.getString(R.string.login)
        ab?.elevation = 0f

        binding.signUpBtn.setOnClickListener {
            val intent = Intent(ctx, RegistrationActivity::class.java)
            startActivity(intent)
        }

        // Both fields are trimmed, so whitespace-only input counts as empty. Email is checked
        // first, so only one error shows at a time. Valid input fetches a session, which then
        // triggers doLogin.
        binding.loginBtn.setOnClickListener {

            val email = binding.txtEmail.text
            val password = binding.txtPassword.text

            if(email.trim().isEmpty()) {

                val error = getString(R.string.error_null_email)
                app.displayError(ctx, error)
            } else if(password.trim().isEmpty()) {

                val error = getString(R.string.error_null_password)
                app.displayError(ctx, error)
            } else {
                doGetSession(false)
            }
        }

        // The in-app browser receives the forgot-password URL and title through the "pageUrl" and
        // "pageTitle" extras.
        binding.txtForgotPassword.setOnClickListener {

            val intent = Intent(ctx, InAppBrowserActivity::class.java)
            intent.putExtra("pageUrl", ctx.getString(R.string.url_forgot_password))
            intent.putExtra("pageTitle", ctx.getString(R.string.forgot_your_password))
            startActivity(intent)
        }

        // FB
        callbackManager = CallbackManager.Factory.create()

        // Clears any Facebook login the SDK had cached before the callback is registered, so the
        // connect button starts from a logged-out state.
        LoginManager.getInstance().logOut()

        LoginManager.getInstance().registerCallback(callbackManager!!, object :
            FacebookCallback<LoginResult?> {

            override fun onSuccess(loginResult: LoginResult?) {

                Log.d("TEST", "Success FB login")

                // Without an access token there is nothing to query, so the run branch below shows
                // the generic Facebook error instead.
                loginResult?.accessToken?.let {

                    // The Graph request runs asynchronously; its callback receives only the fields
                    // set in the Bundle below.
                    val fbGraphRequest: GraphRequest = GraphRequest.newMeRequest(
                        loginResult.accessToken,
                        object : GraphRequest.GraphJSONObjectCallback {

                            override fun onCompleted(
                                jsonObject: JSONObject?,
                                response: GraphResponse?
                            ) {

                                // getString throws JSONException when a field is absent. Only
                                // email is guarded with has(), because the user can decline that
                                // permission. A failed profile request answers with no object.
                                if(jsonObject == null) {
                                    app.displayError(ctx, getString(R.string.error_facebook))
                                    return
                                }
                                val fbFirstName = jsonObject?.getString("first_name") ?: ""
                                val fbLastName = jsonObject?.getString("last_name") ?: ""
                                val fbName = jsonObject?.getString("name") ?: ""
                                val fbId = jsonObject?.getString("id") ?: ""
                                val fbEmail = if(jsonObject.has("email")) jsonObject?.getString("email") ?: "" else ""
                                // Reads the session id stored through Globals, which the connect
                                // button ensures is set before the dialog opens, either earlier or
                                // via doGetSession(true).
                                val sessionId = app.getSessionId(ctx)

                                // Passes the raw access token string together with the profile
                                // fields; they all go into the request body.
                                doFbLogin(sessionId, fbId, fbEmail, fbFirstName, fbLastName, fbName, loginResult.accessToken.token)
                            }
                        })

                    // We set parameters to the GraphRequest using a Bundle.
                    val parameters = Bundle()

                    // The field names here must match the keys read with getString in onCompleted;
                    // a missing name field makes getString throw.
                    parameters.putString("fields", "id, email, name, first_name, last_name")
                    fbGraphRequest.parameters = parameters
                    fbGraphRequest.executeAsync()
                } ?: run {

                    val error = getString(R.string.error_facebook)
                    app.displayError(ctx, error)
                }
            }

            // Cancelling only logs; no message is shown, and no loader was opened for the dialog.
            override fun onCancel() {
                Log.d("TEST", "FB Login Cancelled")
            }

            override fun onError(exception: FacebookException) {
                // The exception's toString is shown to the user as the error text.
                app.displayError(ctx, exception.toString())
            }
        }
        )

        binding.connectWithFbBtn.setOnClickListener {

            // With no stored session id, doGetSession(true) fetches and saves one and then opens
            // the dialog. Otherwise the dialog opens directly, asking for public_profile and
            // email.
            if(app.getUser(ctx).session_id.isEmpty()) {
                doGetSession(true)
            } else {
                LoginManager.getInstance().logInWithReadPermissions(ctx as LoginActivity, mutableListOf("public_profile", "email"))
            }
        }
    }

    /**
     * Success requires both success == 1 and non-null data. For example, isFb = false with a good
     * response stores the session and calls doLogin, which starts its own coroutine and reads the
     * id back from Globals.
     */
    fun doGetSession(isFb: Boolean) {

        GlobalScope.launch {
            app.displayLoader(ctx, "Logging in ...")

            try {
                // Run API call in background
                val sessionResponse = callGetSession()

                // The loader is hidden before the response is examined, so it is already closed in
                // the success and error branches alike.
                app.hideLoader()
                if (sessionResponse.success == 1 && sessionResponse.data != null) {

                    val sessionId = sessionResponse.data.session
                    app.setSessionId(ctx, sessionId)

                    // FB call or login call next
                    if(isFb) {

                        LoginManager.getInstance().logInWithReadPermissions(ctx as LoginActivity, mutableListOf("public_profile", "email"))
                    } else {

                        doLogin()
                    }
                } else {

                    // Only the first message of the server's error list is shown.
                    app.displayError(ctx, sessionResponse.error!![0])
                }
            }  catch (e: HttpException) {

                // All three catches show the same generic message. They are ordered from narrowest
                // to broadest, so HTTP status errors and network failures are matched before the
                // final Throwable catch.
                app.hideLoader()
                app.displayGenericError(ctx)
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
     * The fields are read again as strings when the coroutine runs, not when the button was
     * pressed. They are sent with the session id taken from the stored user.
     */
    fun doLogin() {

        GlobalScope.launch {

            app.displayLoader(ctx, "Logging in ...")
            val email = binding.txtEmail.text.toString()
            val password = binding.txtPassword.text.toString()

            val sessionId = app.getUser(ctx).session_id
            val bodyParams = MyRequestBuilder().loginUserBody(email, password)

            try {

                val loginResponse = callLogin(sessionId, bodyParams)

                app.hideLoader()
                if (loginResponse.success == 1 && loginResponse.data != null) {

                    val jsonAccount = loginResponse.data

                    // If we get an empty array for data, it means something is wrong with the response
                    // for this user.
                    if(jsonAccount == "[]") {

                        // Returns after only logging, so the loader is already hidden and the
                        // screen stays open with no message.
                        Log.d("TEST", "There is something wrong with the login")
                        return@launch
                    }

                    // convert jsonAccount to AccountObject
                    val accountRes = Gson().fromJson(jsonAccount, AccountObject::class.java)

                    // account_custom_field is keyed by the strings "1", "2" and "3". A missing map
                    // or key throws here and ends up in the Throwable catch, which shows the
                    // generic error.
                    val customFields: HashMap<String, String> = accountRes.account_custom_field!!
                    val user_id = accountRes.customer_id
                    val customer_group_id = accountRes.customer_group_id
                    val first_name = accountRes.firstname
                    val last_name = accountRes.lastname
                    val email = accountRes.email
                    val telephone = accountRes.telephone
                    val fax = accountRes.fax
                    val newsletter = accountRes.newsletter
                    val address_id = accountRes.address_id
                    val custom_field1 = customFields["1"]!!
                    val custom_field2 = customFields["2"]!!
                    val custom_field3 = customFields["3"]!!

                    // The stored session id is carried into the saved user, so later screens reuse
                    // the same session.
                    val user = UserObject(user_id, customer_group_id, first_name, last_name, email, telephone, fax, newsletter, address_id, true, custom_field1, custom_field2, custom_field3, sessionId)

                    app.setUser(ctx, user)

                    // The outer coroutine runs on GlobalScope's default dispatcher, so finish is
                    // posted to Main; closing the activity returns to whatever screen opened it.
                    GlobalScope.launch(Dispatchers.Main) {
                        finish()
                    }

                } else {

                    app.displayError(ctx, loginResponse.error!![0])
                }
            }  catch (e: HttpException) {

                app.hideLoader()

                // Tries to show the server's own message from the error body, parsed as a
                // LoginResponse. A missing, unreadable or non-matching body makes this inner block
                // throw, and the generic error is shown instead.
                try {

                    val gson = Gson()
                    val error = gson.fromJson(e.response()?.errorBody()?.string(), LoginResponse::class.java)

                    app.displayError(ctx, error.error?.get(0))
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
     * Follows the same sequence as doLogin, but the body is built from the Facebook profile and
     * token, and a "[]" account payload leads to registration instead of stopping.
     */
    fun doFbLogin(sessionId: String, fbId: String, fbEmail: String, fbFirstName: String, fbLastName: String, fbName: String, accessToken: String) {

        GlobalScope.launch {

            app.displayLoader(ctx, "Logging in ...")

            try {

                val bodyParams = MyRequestBuilder().fbLoginBody(fbId, fbEmail, fbFirstName, fbLastName, fbName, accessToken)

                // Run API call in background
                val loginResponse = callFbLogin(sessionId, bodyParams)

                app.hideLoader()
                if (loginResponse.success == 1 && loginResponse.data != null) {

                    val jsonAccount = loginResponse.data

                    // If we get an empty array for data, it means something is wrong with the response
                    // for this user.
                    if(jsonAccount == "[]") {

                        Log.d("TEST", "There is something wrong with the login")

                        // No account yet for this Facebook user: continue with Facebook registration
                        GlobalScope.launch(Dispatchers.Main) {
                            // Every Facebook value is forwarded as an extra so
                            // FbRegistrationActivity can create the account. This activity is not
                            // finished, so it stays behind the registration screen.
                            val intent = Intent(ctx, FbRegistrationActivity::class.java)
                            intent.putExtra("fbId", fbId)
                            intent.putExtra("fbEmail", fbEmail)
                            intent.putExtra("fbFirstName", fbFirstName)
                            intent.putExtra("fbLastName", fbLastName)
                            intent.putExtra("fbName", fbName)
                            intent.putExtra("accessToken", accessToken)
                            startActivity(intent)
                        }
                        // The return ends only the outer coroutine; the launched Main block still
                        // starts the registration activity.
                        return@launch
                    }

                    // convert jsonAccount to AccountObject
                    val accountRes = Gson().fromJson(jsonAccount, AccountObject::class.java)

                    val customFields: HashMap<String, String> = accountRes.account_custom_field!!
                    val user_id = accountRes.customer_id
                    val customer_group_id = accountRes.customer_group_id
                    val first_name = accountRes.firstname
                    val last_name = accountRes.lastname
                    val email = accountRes.email
                    val telephone = accountRes.telephone
                    val fax = accountRes.fax
                    val newsletter = accountRes.newsletter
                    val address_id = accountRes.address_id
                    val custom_field1 = customFields["1"]!!
                    val custom_field2 = customFields["2"]!!
                    val custom_field3 = customFields["3"]!!

                    val user = UserObject(user_id, customer_group_id, first_name, last_name, email, telephone, fax, newsletter, address_id, true, custom_field1, custom_field2, custom_field3, sessionId)

                    // Storing the user before finishing lets the screen shown next read the
                    // signed-in account from Globals.
                    app.setUser(ctx, user)

                    GlobalScope.launch(Dispatchers.Main) {
                        finish()
                    }

                } else {

                    app.displayError(ctx, loginResponse.error!![0])
                }
            }  catch (e: HttpException) {

                app.hideLoader()

                // Uses the same error-body fallback as in doLogin: the server's first message if
                // the body parses, otherwise the generic error.
                try {

                    val gson = Gson()
                    val error = gson.fromJson(e.response()?.errorBody()?.string(), LoginResponse::class.java)

                    app.displayError(ctx, error.error?.get(0))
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
}
