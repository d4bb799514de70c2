/*
 * Declares the home screen's Retrofit calls for banners, recently viewed items and shop features,
 * each sending the API key header.
 */
package com.ixmeza.app.utils

import com.ixmeza.app.models.GetBannerResponse
import com.ixmeza.app.models.GetRecentlyViewedResponse
import com.ixmeza.app.models.GetShopFeaturesResponse

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path

interface HomeUtils {

    @GET("/api/rest/banners/{bannerId}")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun getBanners(@Path("bannerId") bannerId: String): GetBannerResponse

    /**
     * Only this call sends X-Oc-Session; banners and shop features are fetched without a session.
     */
    @GET("/api/rest/recentlyviewed")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun getRecentlyViewed(@Header("X-Oc-Session") sessionId: String): GetRecentlyViewedResponse

    @GET("/api/rest/shopfeatures")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun getShopFeatures(): GetShopFeaturesResponse
}
