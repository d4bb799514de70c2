/*
 * Declares the Retrofit login calls, each a POST with the API key and the current X-Oc-Session
 * header. fbLogin and loginUser send a request body and decode into LoginResponse, while
 * logoutUser sends only the session and returns LogoutResponse.
 */
package com.ixmeza.app.utils

import com.ixmeza.app.models.LoginResponse
import com.ixmeza.app.models.LogoutResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface LoginUtils {

    @POST("/api/rest/fblogin")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun fbLogin(@Header("X-Oc-Session") sessionId: String, @Body parameters: RequestBody): LoginResponse

    @POST("/api/rest/login")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun loginUser(@Header("X-Oc-Session") sessionId: String, @Body parameters: RequestBody): LoginResponse

    @POST("/api/rest/logout")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun logoutUser(@Header("X-Oc-Session") sessionId: String): LogoutResponse
}
