/*
 * Retrofit declarations for product lists by category, by brand and by filter, one product, and
 * its related products. The category and brand lists page through limit and page path segments,
 * while filterProducts carries its paging inside the posted body.
 */
package com.ixmeza.app.utils

import com.ixmeza.app.models.GetProductResponse
import com.ixmeza.app.models.GetProductsResponse
import com.ixmeza.app.models.ProductRelatedResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Product endpoints take no session header, only the merchant header.
 */
interface ProductUtils {

    @GET("/api/rest/products/category/{categoryId}/limit/{limit}/page/{page}")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun getProducts(@Path("categoryId") categoryId: Int, @Path("limit") limit: Int, @Path("page") page: Int): GetProductsResponse

    /**
     * Takes any RequestBody. MyRequestBuilder.filterProductsBody produces one with category,
     * brand, price range, page and limit keys.
     */
    @POST("/api/rest/products/filter")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun filterProducts(@Body parameters: RequestBody): GetProductsResponse

    @GET("/api/rest/products/{productId}")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun getProduct(@Path("productId") productId: Int): GetProductResponse

    /**
     * Related products are under /api/rest/related, not under /api/rest/products.
     */
    @GET("/api/rest/related/{productId}")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun getRelatedProducts(@Path("productId") productId: Int): ProductRelatedResponse

    @GET("/api/rest/products/manufacturer/{manufacturerId}/limit/{limit}/page/{page}")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun getBrandProducts(@Path("manufacturerId") manufacturerId: Int, @Path("limit") limit: Int, @Path("page") page: Int): GetProductsResponse

}
