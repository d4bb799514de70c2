/*
 * Declares the paged product search. Retrofit percent-encodes the search text in its path segment,
 * so spaces and slashes are escaped instead of splitting the path.
 */
package com.ixmeza.app.utils

import com.ixmeza.app.models.GetProductsResponse

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface SearchUtils {

    @GET("/api/rest/products/search/{search}/limit/{limit}/page/{page}")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun searchProduct(@Path("search") search: String, @Path("limit") limit: Int, @Path("page") page: Int): GetProductsResponse

}
