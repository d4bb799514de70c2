/*
 * Declares account endpoints as suspend Retrofit calls, so callers run them inside a coroutine.
 * The response model types need a converter that can build objects, such as the Gson one from
 * APIClient.getClient. Every call sends the merchant header. All calls except the two
 * registrations also send the caller's session ID as X-Oc-Session.
 */
package com.ixmeza.app.utils

import com.ixmeza.app.models.ChangePasswordResponse
import com.ixmeza.app.models.GetAccountResponse
import com.ixmeza.app.models.GetTotalRewardsResponse
import com.ixmeza.app.models.LoginResponse
import com.ixmeza.app.models.RegisterResponse
import com.ixmeza.app.models.UpdateAccountResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT

interface AccountUtils {

    @POST("/api/rest/register")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun register(@Body parameters: RequestBody): RegisterResponse

    /**
     * The social registration is decoded as a LoginResponse, not a RegisterResponse.
     */
    @POST("/api/rest/fbregister")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun fbRegister(@Body parameters: RequestBody): LoginResponse

    @GET("/api/rest/account")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun getAccount(@Header("X-Oc-Session") sessionId: String): GetAccountResponse

    @GET("/api/rest/customrewards/get")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun getTotalRewards(@Header("X-Oc-Session") sessionId: String): GetTotalRewardsResponse

    /**
     * The same account path as getAccount; only the HTTP verb and the request body separate
     * reading from updating.
     */
    @PUT("/api/rest/account")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun updateAccount(@Header("X-Oc-Session") sessionId: String, @Body parameters: RequestBody): UpdateAccountResponse

    @PUT("/api/rest/account/password")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun changePassword(@Header("X-Oc-Session") sessionId: String, @Body parameters: RequestBody): ChangePasswordResponse

    /**
     * Also decoded as a LoginResponse; the body carries the push ID for the session's customer.
     */
    @POST("/api/rest/customer/updatepushid")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun updatePushId(@Header("X-Oc-Session") sessionId: String, @Body parameters: RequestBody): LoginResponse

}
