/*
 * Declares address endpoints for the signed-in customer, plus location lookups that run without a
 * session. The address calls send X-Oc-Session and, for update and delete, put the address ID into
 * the URL path. The lookups form a chain: a country ID gives zones, a zone ID gives cities, and a
 * city ID gives barangays. Each step takes an ID from the previous step's response.
 */
package com.ixmeza.app.utils

import com.ixmeza.app.models.AddAddressResponse
import com.ixmeza.app.models.DeleteAddressResponse
import com.ixmeza.app.models.GetAddressesResponse
import com.ixmeza.app.models.GetBarangaysResponse
import com.ixmeza.app.models.GetCitiesResponse
import com.ixmeza.app.models.GetZonesResponse
import com.ixmeza.app.models.UpdateAddressResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AddressUtils {

    @GET("/api/rest/account/address")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun getAddresses(@Header("X-Oc-Session") sessionId: String): GetAddressesResponse

    @POST("/api/rest/account/address")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun addAddress(@Header("X-Oc-Session") sessionId: String, @Body parameters: RequestBody): AddAddressResponse

    /**
     * addressId replaces {addressId} in the path; the body holds the new field values.
     */
    @PUT("/api/rest/account/address/{addressId}")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun updateAddress(@Header("X-Oc-Session") sessionId: String, @Path("addressId") addressId: String, @Body parameters: RequestBody): UpdateAddressResponse

    /**
     * A plain DELETE with no body; the address to remove is named only by the path segment.
     */
    @DELETE("/api/rest/account/address/{addressId}")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun deleteAddress(@Header("X-Oc-Session") sessionId: String, @Path("addressId") addressId: String): DeleteAddressResponse

    /**
     * Although the path names a country, the result is decoded as a zone list, the first step of
     * the location chain.
     */
    @GET("/api/rest/countries/{countryId}")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun getZones(@Path("countryId") countryId: String): GetZonesResponse

    @GET("/api/rest/zones/{zoneId}/cities")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun getCities(@Path("zoneId") zoneId: String): GetCitiesResponse

    /**
     * The last step of the chain, needing a cityId obtained from getCities.
     */
    @GET("/api/rest/cities/{cityId}/barangays")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun getBarangays(@Path("cityId") cityId: String): GetBarangaysResponse

}
