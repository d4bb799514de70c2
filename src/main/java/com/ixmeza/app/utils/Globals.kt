/*
 * Application subclass that gathers the app's dialog helpers, stored login state and shared popup
 * menus. The dialog methods each launch a coroutine on the main thread, so they can be called from
 * any thread and return before anything is shown. Only the progress loader is kept in a field, so
 * hideLoader can reach the dialog displayLoader opened. All preference methods call initPrefs
 * first and then share one lazily created SecurePreferences instance. The menu builders return
 * MaterialPopupMenu objects whose item callbacks start activities from the given context.
 */
package com.ixmeza.app.utils

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenu
import com.github.zawadz88.materialpopupmenu.popupMenu
import com.ixmeza.app.R
import com.ixmeza.app.checkout.CartActivity
import com.ixmeza.app.main.InAppBrowserActivity
import com.ixmeza.app.main.MainActivity
import com.ixmeza.app.models.UserObject
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog
import com.securepreferences.SecurePreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class Globals : Application() {

    /**
     * The one progress dialog that is tracked. It is read and replaced only inside coroutines on
     * Dispatchers.Main, so show and hide requests run one at a time, in the order they were
     * posted.
     */
    private var loaderDialog: SweetAlertDialog? = null
    /**
     * Null until the first initPrefs call. Every preference method calls initPrefs before
     * dereferencing it with !!.
     */
    private var prefs: SecurePreferences? = null

    /**
     * Any loader already showing is dismissed before the new one is built, so two calls in a row
     * leave one dialog on screen. The dialog is not cancelable, so it stays until hideLoader runs.
     */
    fun displayLoader(ctx: Context, title: String) {
        GlobalScope.launch(Dispatchers.Main) {
            if(loaderDialog!=null){
                loaderDialog?.dismiss()
                loaderDialog = null
            }

            loaderDialog = SweetAlertDialog(ctx, SweetAlertDialog.PROGRESS_TYPE)
            loaderDialog!!.progressHelper.barColor = Color.parseColor("#F04A3D")
            loaderDialog!!.setTitleText(title)
            loaderDialog!!.setCancelable(false)
            loaderDialog!!.show()
        }
    }

    /**
     * Does nothing when no loader is tracked. Clearing the field means a later displayLoader will
     * not try to dismiss this dialog again.
     */
    fun hideLoader() {
        GlobalScope.launch(Dispatchers.Main) {
            if(loaderDialog!=null){
                loaderDialog!!.dismiss()
                loaderDialog = null
            }
        }
    }

    fun displayAlert(ctx: Context, msg: String) {
        GlobalScope.launch(Dispatchers.Main) {
            // Not stored in loaderDialog, so hideLoader never dismisses alerts; each call shows a
            // separate dialog.
            SweetAlertDialog(ctx, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("Success!")
                .setContentText(msg)
                .show()
        }
    }

    fun displayError(ctx: Context, msg: String?) {
        GlobalScope.launch(Dispatchers.Main) {
            // A missing message (an error body without an error list) shows the generic error.
            SweetAlertDialog(ctx, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Error!")
                .setContentText(msg ?: ctx.getString(R.string.generic_error))
                .show()
        }
    }

    /**
     * Shows the same dialog as displayError(ctx, null).
     */
    fun displayGenericError(ctx: Context) {
        GlobalScope.launch(Dispatchers.Main) {
            SweetAlertDialog(ctx, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Error!")
                .setContentText(ctx.getString(R.string.generic_error))
                .show()
        }
    }

    /**
     * The instance is created only once. Later calls keep the first instance, whatever context
     * they pass.
     */
    fun initPrefs(ctx: Context){
        if(prefs==null){
            prefs = SecurePreferences(ctx)
        }
    }

    /**
     * Reads the flag that setUser writes. It is false when nothing has been stored and after
     * removeSessionAndUser.
     */
    fun isLoggedIn(ctx: Context) : Boolean{
        initPrefs(ctx)
        return prefs!!.getBoolean("is_logged_in", false)
    }

    /**
     * commit writes the value before returning, so a getSessionId that follows sees it.
     */
    fun setSessionId(ctx:Context, sessionId:String){
        initPrefs(ctx)
        val editor = prefs!!.edit()
        editor.putString("sessionId",sessionId)
        editor.commit()
    }

    /**
     * Returns an empty string when no session has been stored.
     */
    fun getSessionId(ctx:Context):String{
        initPrefs(ctx)
        return prefs!!.getString("sessionId","") ?: ""
    }

    /**
     * The session id is not part of this write; it comes only from setSessionId. The login flag is
     * copied from the object, so passing a user whose is_logged_in is false makes isLoggedIn
     * return false.
     */
    fun setUser(ctx:Context,userObj: UserObject){
        initPrefs(ctx)
        val editor = prefs!!.edit()
        editor.putString("customerId",userObj.customer_id)
        editor.putString("customerGroupId",userObj.customer_group_id)
        editor.putString("firstname",userObj.firstname)
        editor.putString("lastname",userObj.lastname)
        editor.putString("email",userObj.email)
        editor.putString("telephone",userObj.telephone)
        editor.putString("fax",userObj.fax)
        editor.putString("newsletter",userObj.newsletter)
        editor.putString("address_id",userObj.address_id)
        editor.putBoolean("is_logged_in",userObj.is_logged_in)
        editor.putString("gender",userObj.gender)
        editor.putString("birthday",userObj.birthday)
        editor.putString("tin",userObj.tin)
        editor.commit()
    }

    /**
     * Keys that are missing come back as empty strings or false. For example, right after
     * removeSessionAndUser this returns a user with every text field empty and isLoggedIn false.
     * The values are passed to UserObject by position, so this order must match its constructor.
     */
    fun getUser(ctx:Context):UserObject{
        initPrefs(ctx)
        val customerId = prefs!!.getString("customerId","") ?: ""
        val customerGroupId = prefs!!.getString("customerGroupId","") ?: ""
        val firstname = prefs!!.getString("firstname","") ?: ""
        val lastname = prefs!!.getString("lastname","") ?: ""
        val email = prefs!!.getString("email","") ?: ""
        val telephone = prefs!!.getString("telephone","") ?: ""
        val fax = prefs!!.getString("fax","") ?: ""
        val newsletter = prefs!!.getString("newsletter","") ?: ""
        val addressId = prefs!!.getString("address_id","") ?: ""
        val isLoggedIn = prefs!!.getBoolean("is_logged_in",false)
        val gender = prefs!!.getString("gender","") ?: ""
        val birthday = prefs!!.getString("birthday","") ?: ""
        val tin = prefs!!.getString("tin","") ?: ""
        val sessionId = prefs!!.getString("sessionId","") ?: ""
        return UserObject(customerId,customerGroupId,firstname,lastname, email,
            telephone,fax,newsletter,addressId,isLoggedIn,gender,birthday,tin,sessionId)
    }

    /**
     * Removes every key that setUser and setSessionId write. isFirstTime is left alone, so logging
     * out does not bring back the first-run state.
     */
    fun removeSessionAndUser(ctx:Context){
        initPrefs(ctx)
        val editor = prefs!!.edit()
        editor.remove("customerId")
        editor.remove("customerGroupId")
        editor.remove("firstname")
        editor.remove("lastname")
        editor.remove("email")
        editor.remove("telephone")
        editor.remove("fax")
        editor.remove("newsletter")
        editor.remove("address_id")
        editor.remove("is_logged_in")
        editor.remove("gender")
        editor.remove("birthday")
        editor.remove("tin")
        editor.remove("sessionId")
        editor.commit()
    }

    /**
     * True until setFirstTime has been called once. No method here resets it.
     */
    fun isFirstTime(ctx:Context):Boolean{
        initPrefs(ctx)
        return prefs!!.getBoolean("isFirstTime",true)
    }

    fun setFirstTime(ctx:Context){
        initPrefs(ctx)
        val editor = prefs!!.edit()
        editor.putBoolean("isFirstTime",false)
        editor.commit()
    }

    /**
     * Home, Browse and Account all open MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which drops any
     * activities above an existing MainActivity. Browse and Account pass preselected values 1 and
     * 2, while Home passes none. Cart starts a CartActivity on top of the current stack.
     */
    fun generateNavigator(ctx: Context): MaterialPopupMenu{
        return popupMenu {
            section {
                item {
                    labelRes = R.string.tab_home
                    callback = {
                        val intent = Intent(ctx, MainActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        ctx.startActivity(intent)
                    }
                }
                item {
                    labelRes = R.string.tab_browse
                    callback = {
                        val intent = Intent(ctx, MainActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.putExtra("preselected",1)
                        ctx.startActivity(intent)
                    }
                }
                item {
                    labelRes = R.string.tab_account
                    callback = {
                        val intent = Intent(ctx, MainActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.putExtra("preselected",2)
                        ctx.startActivity(intent)
                    }
                }
                item {
                    labelRes = R.string.title_cart
                    callback = {
                        val intent = Intent(ctx, CartActivity::class.java)
                        ctx.startActivity(intent)
                    }
                }
                item {
                    labelRes = R.string.title_contact_us
                    callback = { contactUs(ctx) }
                }
            }
        }
    }

    /**
     * When no installed app handles the package-restricted intent, startActivity throws
     * ActivityNotFoundException. The catch block then opens the same URL with an intent that any
     * app may handle. The catch accepts any Exception, so other failures of the first attempt also
     * lead to the fallback.
     */
    private fun contactUs(ctx: Context) {
        val intent = Intent()
        try { // Check if we have FB app in the device or not
            intent.action = Intent.ACTION_VIEW
            intent.setPackage("com.facebook.orca")
            intent.data = Uri.parse(ctx.getString(R.string.url_fb_page))
            ctx.startActivity(intent)
        } catch (e: Exception) { // If we dont have the FB app then we will land up to catch block so in that case we will simply load the webpage on browser
            val intent1 = Intent(Intent.ACTION_VIEW)
            intent1.data = Uri.parse(ctx.getString(R.string.url_fb_page))
            ctx.startActivity(intent1)
        }
    }

    /**
     * Contact Us reuses contactUs and its fallback. The other two items open InAppBrowserActivity
     * with the pageUrl and pageTitle extras, taking both values from string resources.
     */
    fun generateHelpOptions(ctx: Context): MaterialPopupMenu{
        return popupMenu {
            section {
                item {
                    labelRes = R.string.title_contact_us
                    callback = { contactUs(ctx) }
                }
                item {
                    labelRes = R.string.title_about_us
                    callback = {
                        val intent = Intent(ctx, InAppBrowserActivity::class.java)
                        intent.putExtra("pageUrl",ctx.getString(R.string.url_about_us))
                        intent.putExtra("pageTitle",ctx.getString(R.string.title_about_us))
                        ctx.startActivity(intent)
                    }
                }
                item {
                    labelRes = R.string.title_store_locations
                    callback = {
                        val intent = Intent(ctx, InAppBrowserActivity::class.java)
                        intent.putExtra("pageUrl",ctx.getString(R.string.url_store_locations))
                        intent.putExtra("pageTitle",ctx.getString(R.string.title_store_locations))
                        ctx.startActivity(intent)
                    }
                }
            }
        }
    }

}
