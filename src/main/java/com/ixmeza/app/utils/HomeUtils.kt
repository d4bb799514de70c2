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
    @Headers("X-Oc-Merchant-Id: YOUR_MERCHANT_ID")
    suspend fun getBanners(@Path("bannerId") bannerId: String): GetBannerResponse

    @GET("/api/rest/recentlyviewed")
    @Headers("X-Oc-Merchant-Id: YOUR_MERCHANT_ID")
    suspend fun getRecentlyViewed(@Header("X-Oc-Session") sessionId: String): GetRecentlyViewedResponse

    @GET("/api/rest/shopfeatures")
    @Headers("X-Oc-Merchant-Id: YOUR_MERCHANT_ID")
    suspend fun getShopFeatures(): GetShopFeaturesResponse
}
