/*
 * Declares the checkout calls to the shop's REST API as a Retrofit interface: coupons, payment and
 * shipping addresses and methods, custom rewards, and order confirmation. Retrofit generates the
 * implementation, and each suspend function performs one HTTP request and decodes the reply into
 * the named response model. Every call carries the fixed API key header from APIClient and a
 * sessionId sent as X-Oc-Session. Callers must therefore pass the session from earlier steps so
 * the server links each step to the same checkout.
 */
package com.ixmeza.app.utils

import com.ixmeza.app.models.AddCouponResponse
import com.ixmeza.app.models.ClearRewardResponse
import com.ixmeza.app.models.FinalizePaymentResponse
import com.ixmeza.app.models.GetPaymentMethodsResponse
import com.ixmeza.app.models.GetShippingAddressResponse
import com.ixmeza.app.models.GetShippingMethodsResponse
import com.ixmeza.app.models.LoyaltySummaryResponse
import com.ixmeza.app.models.OrderOverviewResponse
import com.ixmeza.app.models.RedeemRewardResponse
import com.ixmeza.app.models.RemoveCouponResponse
import com.ixmeza.app.models.SetPaymentAddressResponse
import com.ixmeza.app.models.SetPaymentMethodResponse
import com.ixmeza.app.models.SetShippingAddressResponse
import com.ixmeza.app.models.SetShippingMethodResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Several endpoints share one path and differ only by HTTP verb: coupon uses POST and DELETE,
 * confirm uses POST and PUT, and paymentmethods and shippingmethods use GET and POST. Changing a
 * verb annotation therefore targets a different server action. Paths start with a slash, so
 * Retrofit resolves them against the host of the base URL rather than its path.
 */
interface CheckoutUtils {

    //COUPON - START
    @POST("/api/rest/coupon")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun addCoupon(@Header("X-Oc-Session") sessionId: String, @Body parameters: RequestBody): AddCouponResponse
    /**
     * Has no body parameter, so the session header is the only request-specific data sent.
     */
    @DELETE("/api/rest/coupon")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun removeCoupon(@Header("X-Oc-Session") sessionId: String): RemoveCouponResponse
    //COUPON - END

    //CONFIRM - START
    @POST("/api/rest/confirm")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun confirmOrderOverview(@Header("X-Oc-Session") sessionId: String): OrderOverviewResponse
    /**
     * Returns the response body as a plain String instead of a model, decoded by whichever
     * converter the client registers.
     */
    @GET("/api/rest/pay")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun confirmOrder(@Header("X-Oc-Session") sessionId: String): String
    @PUT("/api/rest/confirm")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun finalizePayment(@Header("X-Oc-Session") sessionId: String): FinalizePaymentResponse
    //CONFIRM - END

    //PAYMENT ADDRESS - START
    @POST("/api/rest/paymentaddress/existing")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun setPaymentAddress(@Header("X-Oc-Session") sessionId: String, @Body parameters: RequestBody): SetPaymentAddressResponse
    //PAYMENT ADDRESS - END

    //PAYMENT METHOD - START
    @GET("/api/rest/paymentmethods")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun getPaymentMethods(@Header("X-Oc-Session") sessionId: String): GetPaymentMethodsResponse
        @POST("/api/rest/paymentmethods")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun setPaymentMethod(@Header("X-Oc-Session") sessionId: String, @Body parameters: RequestBody): SetPaymentMethodResponse
    //PAYMENT METHOD - END

    //CUSTOM REWARDS
    @GET("/api/rest/customrewards/reset")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun clearReward(@Header("X-Oc-Session") sessionId: String): ClearRewardResponse
    @POST("/api/rest/customrewards/redeem")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun redeemReward(@Header("X-Oc-Session") sessionId: String, @Body parameters: RequestBody): RedeemRewardResponse
    /**
     * The limit and page values fill the path template; for example, limit 10 and page 2 request
     * /api/rest/customrewards/summary/limit/10/page/2.
     */
    @GET("/api/rest/customrewards/summary/limit/{limit}/page/{page}")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun getRewardsSummary(@Header("X-Oc-Session") sessionId: String, @Path("limit") limit: Int, @Path("page") page: Int): LoyaltySummaryResponse

    //SHIPPING ADDRESS - START
    @GET("/api/rest/shippingaddress")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun getShippingAddress(@Header("X-Oc-Session") sessionId: String): GetShippingAddressResponse
    @POST("/api/rest/shippingaddress/existing")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun setShippingAddress(@Header("X-Oc-Session") sessionId: String, @Body parameters: RequestBody): SetShippingAddressResponse
    //SHIPPING ADDRESS - END

    //SHIPPING METHODS - START
    @GET("/api/rest/shippingmethods")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun getShippingMethods(@Header("X-Oc-Session") sessionId: String): GetShippingMethodsResponse
    @POST("/api/rest/shippingmethods")
    @Headers(APIClient.API_KEY_HEADER)
    suspend fun setShippingMethod(@Header("X-Oc-Session") sessionId: String, @Body parameters: RequestBody): SetShippingMethodResponse
    //SHIPPING METHODS - END
}
