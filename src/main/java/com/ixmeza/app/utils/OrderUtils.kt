/*
 * Retrofit declarations for the paged order history and for one order's details. Each call
 * suspends until the response has been parsed into its model.
 */
package com.ixmeza.app.utils

import com.ixmeza.app.models.GetOrderDetailsResponse
import com.ixmeza.app.models.GetOrderHistoryResponse

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path

/**
 * Orders of the signed-in customer; every call sends the session header.
 */
interface OrderUtils {

    /**
     * limit 10 and page 2 give /api/rest/customerorders/limit/10/page/2. The leading slash makes
     * Retrofit resolve the path from the host root, not from any path in the base URL.
     */
    @GET("/api/rest/customerorders/limit/{limit}/page/{page}")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun getOrderHistory(@Header("X-Oc-Session") sessionId: String, @Path("limit") limit: Int, @Path("page") page: Int): GetOrderHistoryResponse

    @GET("/api/rest/customerorders/{orderId}")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun getOrderDetails(@Header("X-Oc-Session") sessionId: String, @Path("orderId") orderId: String): GetOrderDetailsResponse

}
