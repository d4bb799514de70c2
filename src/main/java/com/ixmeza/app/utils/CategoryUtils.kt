/*
 * Declares the public category endpoints, with no session header. They fetch the full category
 * list, or the brands or details for one category ID placed into the path.
 */
package com.ixmeza.app.utils

import com.ixmeza.app.models.GetCategoriesResponse
import com.ixmeza.app.models.GetCategoryBrandsResponse
import com.ixmeza.app.models.GetCategoryDetailsResponse

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface CategoryUtils {

    @GET("/api/rest/categories")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun getCategories(): GetCategoriesResponse

    /**
     * The category ID goes into the manufacturers path, so the response lists brands, not
     * subcategories.
     */
    @GET("/api/rest/manufacturers/category/{categoryId}")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun getCategoryBrands(@Path("categoryId") categoryId: String): GetCategoryBrandsResponse

    @GET("/api/rest/categories/{categoryId}")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun getCategoryDetails(@Path("categoryId") categoryId: String): GetCategoryDetailsResponse
}
