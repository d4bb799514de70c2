/*
 * Shows a list of subcategories passed in by the caller, titled with the parent category's name.
 * Tapping an item opens ProductListActivity with that subcategory. The toolbar's more action opens
 * a navigator popup built once in initialize.
 */
package com.ixmeza.app.subcategory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenu
import com.ixmeza.app.R
import com.ixmeza.app.databinding.ActivitySubcategoriesBinding
import com.ixmeza.app.models.CategoryObject
import com.ixmeza.app.utils.Globals

class SubCategoriesActivity : AppCompatActivity() {
    // Binding Object
    private lateinit var binding: ActivitySubcategoriesBinding

    private var ctx: Context? = null
    private var popupMenu: MaterialPopupMenu? = null
    private val app = Globals()

    // The subcategory list
    private var subcategories: ArrayList<CategoryObject>? = null
    private var category: CategoryObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubcategoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ctx = this
        initialize()

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_navigator, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Anchors the popup to the menu item's view. The event counts as handled even when no
            // popup was built.
            R.id.action_more -> {
                if (popupMenu != null) {
                    popupMenu!!.show(ctx!!, findViewById(R.id.action_more))
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initialize() {
        // Create popupMenu for navigator
        popupMenu = app.generateNavigator(ctx!!)

        // Read the subcategories and parent category passed in the intent
        subcategories = intent.getSerializableExtra("subcategories") as? ArrayList<CategoryObject>
        category = intent.getSerializableExtra("category") as? CategoryObject
        // Both extras are cast with as?, so a missing or wrongly typed extra gives null and the
        // title is left unchanged.
        if (subcategories != null && category != null) {
            // Example: "CAMERAS &amp; LENSES" becomes "Cameras & lenses", since only the first
            // letter is capitalized after lowercasing.
            supportActionBar!!.title = category!!.name.toLowerCase().replace("&amp;","&", true).capitalize()
            supportActionBar!!.elevation = 0F;
        }


        // click callback for the subcategory items

        val onItemClickListener: (item: CategoryObject) -> Unit = {
            // call the desired functions
            onSubCategoryClick(it)
        }

        // the recyclerview
        binding.subcategoryRecyclerView.apply {
            layoutManager = LinearLayoutManager(ctx)
            adapter = SubCategoryListAdapter(subcategories!!, onItemClickListener)
        }
    }

    private fun onSubCategoryClick(item: CategoryObject) {
        val intent = Intent(ctx, ProductListActivity::class.java)
        // The whole tapped CategoryObject is passed under the key "subcategory".
        intent.putExtra("subcategory", item)
        startActivity(intent)
    }

}
