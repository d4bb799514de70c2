/*
 * Declares cart endpoints, each tied to a session through X-Oc-Session and carrying the merchant
 * header. Reads fetch the cart or only its count, and the writes add or remove items through a
 * request body.
 */
package com.ixmeza.app.utils

import com.ixmeza.app.models.AddCartResponse
import com.ixmeza.app.models.DeleteCartResponse
import com.ixmeza.app.models.GetCartCountResponse
import com.ixmeza.app.models.GetCartResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface CartUtils {

    @GET("/api/rest/cart")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun getCart(@Header("X-Oc-Session") sessionId: String): GetCartResponse

    @GET("/api/rest/cart/count")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun getCartCount(@Header("X-Oc-Session") sessionId: String): GetCartCountResponse

    @POST("/api/rest/cart")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun addToCart(@Header("X-Oc-Session") sessionId: String, @Body parameters: RequestBody): AddCartResponse

    @HTTP(method = "DELETE", path = "/api/rest/cart", hasBody = true)
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun deleteCartItem(@Header("X-Oc-Session") sessionId: String, @Body parameters: RequestBody): DeleteCartResponse

}
