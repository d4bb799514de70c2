package com.ixmeza.app.utils

import com.ixmeza.app.models.SessionResponse

import retrofit2.http.GET
import retrofit2.http.Headers

/**
 * Opens a new session; no session header is sent, since this call creates one.
 */
interface SessionUtils {

    @GET("/api/rest/session")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun getSession(): SessionResponse

}
