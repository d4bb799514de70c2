/*
 * Shows an account information screen with a help popup in the action bar and three buttons that
 * open the personal info, shipping address and change password screens. onCreate inflates the view
 * binding, stores the activity as ctx, builds the help popup through Globals and then calls
 * initialize to set the title and wire the buttons. ctx must be set before the popup is built and
 * before initialize runs, because both dereference it with !!.
 */
package com.ixmeza.app.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenu
import com.ixmeza.app.R
import com.ixmeza.app.databinding.ActivityAccountInformationBinding
import com.ixmeza.app.utils.Globals

class AccountInfoActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAccountInformationBinding
    private val app = Globals()
    private var popupMenu: MaterialPopupMenu? = null
    private var ctx: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountInformationBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        ctx = this
        // The popup is built once here and reused each time the help item is tapped in
        // onOptionsItemSelected.
        popupMenu = app.generateHelpOptions(ctx!!)

        initialize()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_help, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.help_menu -> {
                // The popup is anchored to the help item's own view. If popupMenu is null nothing
                // is shown, but the tap still counts as handled.
                popupMenu?.show(ctx!!, findViewById(R.id.help_menu))
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    fun initialize() {
        // supportActionBar!! throws if the activity's theme provides no action bar.
        supportActionBar!!.title = ctx!!.getString(R.string.account_information)
        supportActionBar!!.elevation = 0.0f

        binding.personalInfoBtn.setOnClickListener {
            val intent = Intent(ctx, PersonalInfoActivity::class.java)
            startActivity(intent)
        }

        binding.shippingAddressBtn.setOnClickListener {
            val intent = Intent(ctx, ShippingAddressActivity::class.java)
            startActivity(intent)
        }

        binding.changePasswordBtn.setOnClickListener {
            val intent = Intent(ctx, ChangePasswordActivity::class.java)
            startActivity(intent)
        }
    }

}
