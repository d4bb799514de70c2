/*
 * Shows a list of categories from the server and sends a tapped category either to a product list
 * or to a subcategory screen. When the view is created, initialize fetches the categories in a
 * coroutine and, on a success reply, moves to the main thread to attach a linear layout and a
 * BrowseListAdapter whose click callback is onCategoryClick. onCategoryClick fetches that
 * category's details while a loader shows, then picks the next activity from the size of
 * sub_categories. ctx is assigned in onCreateView and read with !! by the loader, dialogs and
 * intents, so onCreateView must run before either flow.
 */
package com.ixmeza.app.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.ixmeza.app.databinding.FragmentBrowseBinding
import com.ixmeza.app.models.CategoryObject
import com.ixmeza.app.models.GetCategoriesResponse
import com.ixmeza.app.models.GetCategoryDetailsResponse
import com.ixmeza.app.subcategory.ProductListActivity
import com.ixmeza.app.subcategory.SubCategoriesActivity
import com.ixmeza.app.utils.APIClient
import com.ixmeza.app.utils.CategoryUtils
import com.ixmeza.app.utils.Globals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.IOException

class BrowseFragment : Fragment() {
    var ctx: Context? = null
    lateinit var binding: FragmentBrowseBinding
    /**
     * One Retrofit service is built per fragment instance from the shared client, and both network
     * calls go through it.
     */
    private val categoryUtils = APIClient.getClient().create(CategoryUtils::class.java)
    private val categories = arrayListOf<CategoryObject>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the same fragment instance across configuration changes, so fields survive while
        // the view is rebuilt and onViewCreated runs initialize again.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the root view to container
        // itself.
        binding = FragmentBrowseBinding.inflate(inflater, container, false)
        ctx = activity as Context
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    private fun initialize() {
        GlobalScope.launch {
            try {
                val response = callGetCategories()

                val data = response.data

                // The list is built only when success is 1 and data is present. Any other reply
                // leaves the list empty with no message; a thrown error shows the generic error.
                if(response.success == 1 && data != null){
                    // A bare GlobalScope.launch runs on Dispatchers.Default, so the RecyclerView
                    // setup is posted to the main thread.
                    GlobalScope.launch(Dispatchers.Main) {
                        binding.browseRecyclerView.layoutManager = LinearLayoutManager(ctx)
                        binding.browseRecyclerView.adapter = BrowseListAdapter(data) {
                            onCategoryClick(it)
                        }

                    }
                }

            } catch (e: Throwable) {
                Globals().displayGenericError(ctx!!)
            }
        }


    }

    fun onCategoryClick(category: CategoryObject){
        Log.d("TAG", "CLICKED HERE ${category.category_id}")
        val globals = Globals()
        GlobalScope.launch() {
            try {
                globals.displayLoader(ctx!!, "Loading ...")
                // The id is converted to a string because the details endpoint takes a String.
                val response = callGetCategoryDetails(category.category_id.toString())
                globals.hideLoader()
                val data = response.data
                if(response.success == 1 && data != null) {
                    // A category with 0 subcategories goes straight to ProductListActivity with
                    // the tapped category under "subcategory". Any other count opens
                    // SubCategoriesActivity with both "subcategories" and "category".
                    if(data.sub_categories.size == 0){
                        Log.d("TAG", "product view")
                        val intent = Intent(ctx, ProductListActivity::class.java)
                        intent.putExtra("subcategory", category)
                        this@BrowseFragment.startActivity(intent)
                    }else{
                        Log.d("TAG", "subcat view")
                        GlobalScope.launch(Dispatchers.Main) {
                            val intent = Intent(ctx, SubCategoriesActivity::class.java)
                            intent.putExtra("subcategories", data.sub_categories)
                            intent.putExtra("category", category)
                            this@BrowseFragment.startActivity(intent)
                        }
                    }
                }
            }  catch (e: HttpException) {
                // Every catch hides the loader because the throw can happen before the hideLoader
                // call after the request.
                globals.hideLoader()
                 try{
                     // The HTTP error body is parsed with the details response shape, and the
                     // first entry of its error list is shown. If the body cannot be parsed, the
                     // inner catch shows the generic error instead.
                     val errorResponse: GetCategoryDetailsResponse = Gson().fromJson(
                         e.response()?.errorBody()?.string(),
                         GetCategoryDetailsResponse::class.java
                     )
                     globals.displayError(ctx!!, errorResponse.error?.get(0))
                 }catch (e: Exception){
                    globals.displayGenericError(ctx!!)
                 }
            } catch (e: IOException) {
                // Network IO failures and any other throwable both end with the generic error.
                globals.hideLoader()
                globals.displayGenericError(ctx!!)
            } catch (t: Throwable) {
                globals.hideLoader()
                globals.displayGenericError(ctx!!)
            }
        }
    }

    private suspend fun callGetCategories(): GetCategoriesResponse {
        return categoryUtils.getCategories()
    }

    /**
     * This is a thin suspend wrapper over the service call. Errors propagate to the caller's catch
     * blocks.
     */
    suspend fun callGetCategoryDetails( categoryId: String ): GetCategoryDetailsResponse {
        return categoryUtils.getCategoryDetails(categoryId)
    }
}
