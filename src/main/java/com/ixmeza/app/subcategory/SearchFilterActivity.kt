/*
 * Lets the user pick brands and a price range, then returns them to the calling screen. initialize
 * reads the category id and the previous filter from the launching intent, fills the price fields
 * and starts the brand request. doGetCategoryBrands loads the brands on a background coroutine and
 * builds the list on the main thread. The done button sends back the checked brands as one
 * comma-joined string plus a min and max price. Until the list is built, done and reset work on
 * initialBrands instead of the adapter.
 */
package com.ixmeza.app.subcategory

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.ixmeza.app.R
import com.ixmeza.app.databinding.ActivitySearchFilterBinding
import com.ixmeza.app.models.GetCategoryBrandsResponse
import com.ixmeza.app.models.ManufacturerObject
import com.ixmeza.app.utils.APIClient
import com.ixmeza.app.utils.CategoryUtils
import com.ixmeza.app.utils.Globals
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

class SearchFilterActivity : AppCompatActivity() {

    private var categoryUtils = APIClient.getClient().create(CategoryUtils::class.java)
    private val app = Globals()
    private lateinit var binding: ActivitySearchFilterBinding
    private var ctx: Context? = null
    /**
     * Stays -1 when the intent has no "categoryId", and is then sent to the request as "-1".
     */
    private var categoryId = -1

    // Brand Adapter
    var brands = arrayListOf<ManufacturerObject>()
    var adapter: BrandsListAdapter? = null
    // A class variable to hold the current initial brands
    var initialBrands = arrayListOf<String>()

    private var defaultMinPrice: Double = 0.0
    /**
     * Fallback for an empty max field, and with defaultMinPrice it marks an unchanged range in
     * initialize.
     */
    private val defaultMaxPrice: Double = 310000.00



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchFilterBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        ctx = this

        initialize()
    }

    private fun initialize() {
        supportActionBar?.title = ctx!!.getString(R.string.filter)
        supportActionBar?.elevation = 0F

        categoryId = intent.getIntExtra("categoryId", -1)
        // The request is started before the listeners and price fields are set up, and it finishes
        // asynchronously.
        doGetCategoryBrands(categoryId.toString())

        binding.doneBtn.setOnClickListener {
            // adapter is assigned only after the brand request succeeds. Until then the brands
            // passed in by the previous screen are sent back unchanged.
            Log.d("TEST", "The checked brands is " + (adapter?.checkedBrands ?: initialBrands))
            val resIntent = Intent()
            // Example: checked brands ["A", "B"] are sent as "A,B", the format that initialize
            // splits again when the screen is reopened.
            resIntent.putExtra("curBrands", (adapter?.checkedBrands ?: initialBrands).joinToString(","))
            // An empty field falls back to the default, so min "" with max "500" returns 0.0 and
            // 500.0.
            if (binding.txtMinPrice.text.toString() == "") {
                resIntent.putExtra("minPrice", defaultMinPrice)
            } else {
                resIntent.putExtra("minPrice", binding.txtMinPrice.text.toString().toDouble())
            }
            if (binding.txtMaxPrice.text.toString() == "") {
                resIntent.putExtra("maxPrice", defaultMaxPrice)
            } else {
                resIntent.putExtra("maxPrice", binding.txtMaxPrice.text.toString().toDouble())
            }
            setResult(Activity.RESULT_OK, resIntent)
            finish()
        }

        binding.resetBtn.setOnClickListener {
            // Clears the adapter's selection once it exists, and otherwise empties the brands
            // carried over from the previous screen.
            adapter?.reset() ?: initialBrands.clear()
        }

        // Get values from previous activity
        val curBrands = intent.getStringExtra("curBrands") ?: ""
        // Splitting an empty string would give a list holding one empty entry, so the blank case
        // is skipped.
        if (curBrands != "") {
            initialBrands.clear()
            val tempBrands = curBrands.split(",")
            initialBrands.addAll(tempBrands)
        }
        val minPriceTemp = intent.getDoubleExtra("minPrice", defaultMinPrice)
        val maxPriceTemp = intent.getDoubleExtra("maxPrice", defaultMaxPrice)

        // update the edit text
        if (minPriceTemp == defaultMinPrice && maxPriceTemp == defaultMaxPrice) {
            binding.txtMinPrice.setText("")
            binding.txtMaxPrice.setText("")
        } else {
            binding.txtMinPrice.setText(minPriceTemp.toString())
            binding.txtMaxPrice.setText(maxPriceTemp.toString())
        }

    }

    private fun doGetCategoryBrands(categoryId: String) {
        // The request runs off the main thread, and the list view is built in a nested coroutine
        // on Dispatchers.Main.
        GlobalScope.launch {
            try {
                app.displayLoader(ctx!!, "Loading ...")
                val categoryBrands = callGetCategoryBrands(categoryId)
                app.hideLoader()

                // Any other reply only hides the loader and leaves the list empty, with no
                // message.
                if (categoryBrands.success == 1 && categoryBrands.data != null) {
                    GlobalScope.launch(Dispatchers.Main) {
                        brands = categoryBrands.data
                        // From this point done and reset use the adapter, not initialBrands
                        // directly.
                        adapter = BrandsListAdapter(brands, initialBrands)
                        val layoutManager = LinearLayoutManager(ctx)
                        binding.brandsRecyclerView.layoutManager = layoutManager
                        binding.brandsRecyclerView.adapter = adapter
                        binding.brandsRecyclerView.setHasFixedSize(true)
                    }
                }
            } catch (e: HttpException) {
                app.hideLoader()
                try {
                    val gson = Gson()
                    // The error body is parsed as the same response type and its first error entry
                    // is shown. A parse failure or an empty body leads to the generic error.
                    val error = gson.fromJson(e.response()?.errorBody()?.string(), GetCategoryBrandsResponse::class.java)
                    app.displayError(ctx!!, error.error?.get(0))
                } catch (e:Exception) {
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
     * Suspends until the Retrofit call for the category's brands returns, and throws on HTTP or
     * network failure.
     */
    private suspend fun callGetCategoryBrands(categoryId: String): GetCategoryBrandsResponse {
        return categoryUtils.getCategoryBrands(categoryId);
    }
}
