/*
 * Shows the user's shipping addresses in a list and lets them add, edit, delete or mark one as
 * default through a remote address API. onCreate binds the layout and builds the adapter, and each
 * onResume fetches the addresses again, so changes made in the add and edit screens appear on
 * return. Adapter callbacks either open another screen or send a delete or update request in a
 * background coroutine. A request that returns success 1 then calls doGetAddresses, which swaps
 * the fetched list into the adapter on the main thread. Every request carries the session id that
 * Globals returns for this context.
 */
package com.ixmeza.app.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.ixmeza.app.R
import com.ixmeza.app.databinding.ActivityShippingAddressBinding
import com.ixmeza.app.models.AddressObject
import com.ixmeza.app.models.DeleteAddressResponse
import com.ixmeza.app.models.GetAddressesResponse
import com.ixmeza.app.models.UpdateAddressResponse
import com.ixmeza.app.utils.APIClient
import com.ixmeza.app.utils.AddressUtils
import com.ixmeza.app.utils.Globals
import com.ixmeza.app.utils.MyRequestBuilder
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.HttpException

class ShippingAddressActivity : AppCompatActivity() {
    /**
     * Supplies the current user, the session id, the loading indicator and the error dialogs used
     * throughout this screen.
     */
    private val app: Globals = Globals()
    private lateinit var binding: ActivityShippingAddressBinding
    /**
     * Service object created from the shared API client once, when the activity instance is
     * constructed; every network call below goes through it.
     */
    private val addressUtils = APIClient.getClient().create(AddressUtils::class.java)
    /**
     * Set in onCreate and dereferenced with !! everywhere, so any of these methods running before
     * onCreate would throw.
     */
    private var ctx: Context? = null
    /**
     * doGetAddresses replaces this list rather than filling it, so the adapter's own reference
     * must be reassigned along with it.
     */
    var shippingAddresses = ArrayList<AddressObject>()
    var adapter: ShippingAddressListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShippingAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this
        initialize()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_shipping_address, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Only the add action is handled here; any other item falls through to the default
        // handling.
        if (id == R.id.action_add_shipping) {
            val intent = Intent(this.ctx, AddShippingAddressActivity::class.java)
            startActivity(intent)
            return true
        }

        return super.onOptionsItemSelected(item)
    }


    override fun onResume() {
        super.onResume()
        // Runs on first start as well as on every return from another screen, so the list always
        // reflects the server after adding or editing.
        doGetAddresses()
    }

    fun initialize(){
        val actionBar: ActionBar = supportActionBar!!
        actionBar.title = ctx!!.getString(R.string.shipping_address)
        actionBar.elevation = 0F

        // The adapter starts with the empty list and calls back into the three handlers below
        // through method references.
        adapter = ShippingAddressListAdapter(
                shippingAddresses,
                this::onEditClickListener,
                this::onDeleteClickListener,
                this::onDefaultClickListener,
        )
        val layoutManager = LinearLayoutManager(ctx)
        binding.shippingAddressRecyclerView.layoutManager = layoutManager
        binding.shippingAddressRecyclerView.adapter = adapter
    }

    private fun onEditClickListener(shippingAddress: AddressObject){
        val intent = Intent(ctx, EditShippingAddressActivity::class.java)
        intent.putExtra("shippingAddress", shippingAddress)
        startActivity(intent)
    }

    private fun onDefaultClickListener(shippingAddress: AddressObject){
        val builder = MyRequestBuilder()
        val currentUser = app.getUser(ctx!!)
        var phone: String = ""
        // Chooses the phone to resend: the first custom_field entry when that list exists and is
        // non-empty, otherwise the account telephone, so a null or empty list both fall back to
        // the user's number.
        if (shippingAddress.custom_field === null) {
            phone = currentUser.telephone
        } else {
            if(shippingAddress.custom_field!!.isNotEmpty()) {
                phone = shippingAddress.custom_field!!.get(0)
            } else {
                phone = currentUser.telephone
            }
        }
        // The phone is sent as a JSON object under the key "0", trimmed of surrounding spaces.
        val customPhoneNumber = JSONObject()
        customPhoneNumber.put("0", phone.trim())
        // Every field of the address is resent as it stands, with default set to 1, so the only
        // intended change is the default flag; the phone object is passed positionally as the last
        // argument.
        val params = builder.updateOrAddAddressBody(
                firstname = shippingAddress.firstname,
                lastname = shippingAddress.lastname,
                city=shippingAddress.city,
                address_1=shippingAddress.address_1,
                address_2=shippingAddress.address_2,
                country_id=shippingAddress.country_id,
                postcode=shippingAddress.postcode,
                zone_id=shippingAddress.zone_id,
                company=shippingAddress.company,
                default = 1,
                barangay=shippingAddress.barangay,
                customPhoneNumber
        )
        val sessionId = app.getSessionId(ctx!!)
        doUpdateAddress(
                sessionId = sessionId,
                addressId = shippingAddress.address_id,
                params = params
        )
        // Runs right after the request is launched, before it completes; the updated defaults
        // arrive later, when doUpdateAddress refetches the list.
        adapter!!.notifyDataSetChanged()
    }

    private fun onDeleteClickListener(shippingAddress: AddressObject){

        // Refuses deletion while the list holds one address or none, so the user keeps at least
        // one.
        if(shippingAddresses.size <= 1){
            var errorMessage = ctx!!.getString(R.string.error_minimum_address)
            app.displayError(ctx!!,errorMessage)
            return
        }


        // A null default flag counts as not default.
        var isDefault = shippingAddress.default ?: false

        if(isDefault){
            var errorMessage = "Please reassign a default address before deleting."
            app.displayError(ctx!!,errorMessage)
            return
        }



        // The delete request is sent only from the confirm button; cancelling just closes the
        // dialog.
        SweetAlertDialog(ctx, SweetAlertDialog.WARNING_TYPE)
            .setTitleText("Delete").also {
                it.contentText = ctx!!.getString(R.string.address_delete_confirm)
                it.confirmText = "Yes"
                it.cancelText = "No"
                it.setConfirmClickListener { sDialog ->
                    sDialog.dismissWithAnimation()
                    doDeleteAddress(shippingAddress.address_id)
                }.showCancelButton(true)

                it.setCancelClickListener { sDialog ->
                    sDialog.dismissWithAnimation()
                }
            }.show()
    }

    private fun doGetAddresses(){
        val sessionId = app.getSessionId(ctx!!)

        // Runs in GlobalScope on a background dispatcher, so the request is not tied to this
        // activity's lifecycle and the loader is shown and hidden from that thread.
        GlobalScope.launch {
            try {
                app.displayLoader(ctx!!, "Loading ...")
                val response = callGetAddresses(sessionId)

                app.hideLoader()
                // Only a success value of 1 with non-null data updates the list; any other
                // response leaves the current list in place and shows no message.
                if (response.success == 1 && response.data != null) {

                    val addresses = response.data.addresses

                    // the list and adapter are touched on the main thread only
                    GlobalScope.launch(Dispatchers.Main) {
                        shippingAddresses = addresses!!
                        adapter!!.shippingAddresses = shippingAddresses
                        adapter!!.notifyDataSetChanged()
                    }
                }
            } catch (e: HttpException) {
                // For an HTTP error the body is parsed as the same response type and its first
                // error message is shown; if reading or parsing that body throws, a generic error
                // is shown instead.
                app.hideLoader()
                try {
                    val gson = Gson()
                    val errorResponse = gson.fromJson(e.response()?.errorBody()?.string(), GetAddressesResponse::class.java)
                    app.displayError(ctx!!, errorResponse.error?.get(0))
                } catch (e: Exception) {
                    app.displayGenericError(ctx!!)
                }
            } catch (e: IOException) {
                // Network and I/O failures, and then any other throwable, hide the loader and show
                // the generic error.
                app.hideLoader()
                app.displayGenericError(ctx!!)
            } catch (t: Throwable) {
                app.hideLoader()
                app.displayGenericError(ctx!!)

            }
        }
    }

    private fun doDeleteAddress(addressId: String){
        val sessionId = app.getSessionId(ctx!!)

        GlobalScope.launch {
            try {
                app.displayLoader(ctx!!, "Deleting Address ...")
                val response = callDeleteAddress(sessionId, addressId)
                app.hideLoader()

                // A successful delete refetches the whole list rather than removing the row
                // locally; any other success value shows nothing.
                if (response.success == 1) {
                    doGetAddresses()
                }
            } catch (e: HttpException) {
                app.hideLoader()
                try {
                    val gson = Gson()
                    val errorResponse = gson.fromJson(e.response()?.errorBody()?.string(), DeleteAddressResponse::class.java)
                    app.displayError(ctx!!, errorResponse.error?.get(0))
                } catch (e: Exception) {
                    app.displayGenericError(ctx!!)
                }
            } catch (e: IOException) {
                app.hideLoader()
                app.displayGenericError(ctx!!)
            } catch (t: Throwable) {
                app.hideLoader()
                app.displayGenericError(ctx!!)

            }
        }
    }

    /**
     * These suspend wrappers only forward to the API service; each runs inside the coroutines
     * launched above.
     */
    private suspend fun callGetAddresses(sessionId: String): GetAddressesResponse {
        return addressUtils.getAddresses(sessionId);
    }

    private suspend fun callDeleteAddress(sessionId: String, addressId: String): DeleteAddressResponse {
        return addressUtils.deleteAddress(sessionId, addressId);
    }

    private suspend fun callUpdateAddress(sessionId: String, addressId: String, params: RequestBody): UpdateAddressResponse {
        return addressUtils.updateAddress(sessionId, addressId, params);
    }

    /**
     * Used by the default action; on success it refetches the list, and on any other success value
     * it reports that the default could not be set.
     */
    fun doUpdateAddress(sessionId: String, addressId: String, params: RequestBody){
        GlobalScope.launch {

            try {
                app.displayLoader(ctx!!, "Loading ...")
                val response = callUpdateAddress(sessionId,addressId, params)

                app.hideLoader()

                if (response.success == 1) {
                    doGetAddresses()
                } else {
                    app.displayError(ctx!!, "Unable to set default address!")
                }
            } catch (e: HttpException) {
                app.hideLoader()
                // Error handling here matches doGetAddresses and doDeleteAddress, but parses the
                // body as an update response.
                try {
                    val gson = Gson()
                    val errorResponse = gson.fromJson(e.response()?.errorBody()?.string(), UpdateAddressResponse::class.java)
                    app.displayError(ctx!!, errorResponse.error?.get(0))
                } catch (e: Exception) {
                    app.displayGenericError(ctx!!)
                }
            } catch (e: IOException) {
                app.hideLoader()
                app.displayGenericError(ctx!!);
            } catch (t: Throwable) {
                app.hideLoader()
                app.displayGenericError(ctx!!)
            }
        }
    }
}
