/*
 * Turns form values into JSON request bodies for the shop's REST calls, one method per call. Each
 * public method pairs fixed key names with its arguments and hands them to body. body collects the
 * pairs in a map, serialises it with org.json and wraps the text as an application/json OkHttp
 * body. The two Facebook methods share the six fb_ and access_token pairs through facebook, which
 * spreads them into the same argument list. The class keeps no state, so one instance can build
 * any number of bodies in any order.
 */
package com.ixmeza.app.utils

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

/**
 * Builds the JSON request bodies, content type included. Keys follow the model field names.
 */
class MyRequestBuilder {

    /**
     * A single-key body whose value is the token exactly as given.
     */
    fun updatePushIdBody(token: String): RequestBody =
        body("push_id" to token)

    fun addToCartBody(productId: String, quantity: String, optionId: String, optionValueId: String): RequestBody =
        body("product_id" to productId, "quantity" to quantity, "product_option_id" to optionId,
             "product_option_value_id" to optionValueId)

    /**
     * The Kotlin type decides the JSON type. With categoryId 5, minPrice "100", page 1 and limit
     * 10, the text holds "category_id":5 and "page":1 as numbers but "min_price":"100" as a
     * string.
     */
    fun filterProductsBody(categoryId: Int, brands: String, minPrice: String, maxPrice: String, page: Int, limit: Int): RequestBody =
        body("category_id" to categoryId, "manufacturer_ids" to brands, "min_price" to minPrice,
             "max_price" to maxPrice, "page" to page, "limit" to limit)

    fun loginUserBody(email: String, password: String): RequestBody =
        body("email" to email, "password" to password)

    /**
     * Sends only the six Facebook pairs, with no shop email or password.
     */
    fun fbLoginBody(fbId: String, fbEmail: String, fbFirstName: String, fbLastName: String, fbName: String, accessToken: String): RequestBody =
        body(*facebook(fbId, fbEmail, fbFirstName, fbLastName, fbName, accessToken))

    fun registerBody(firstname: String, lastname: String, gender: String, dateOfBirth: String, email: String,
                     contactNumber: String, tin: String, sss: String, address1: String, address2: String,
                     city: String, postCode: String, countryId: String, zoneId: String, barangay: String,
                     password: String, confirmPassword: String): RequestBody =
        body("firstname" to firstname, "lastname" to lastname, "gender" to gender, "birthday" to dateOfBirth,
             "email" to email, "telephone" to contactNumber, "tin" to tin, "sss" to sss, "address_1" to address1,
             "address_2" to address2, "city" to city, "postcode" to postCode, "country_id" to countryId,
             "zone_id" to zoneId, "barangay" to barangay, "password" to password, "confirm" to confirmPassword)

    /**
     * The spread appends the Facebook pairs after the form pairs. mapOf keeps the last value for a
     * repeated key, but none of the six Facebook keys repeats a key listed before them.
     */
    fun fbRegisterBody(firstName: String, lastName: String, genderCode: String, dateOfBirth: String, email: String,
                       contactNumber: String, tin: String, fbId: String, fbEmail: String, fbFirstName: String,
                       fbLastName: String, fbName: String, accessToken: String): RequestBody =
        body("firstname" to firstName, "lastname" to lastName, "gender" to genderCode, "birthday" to dateOfBirth,
             "email" to email, "telephone" to contactNumber, "tin" to tin,
             *facebook(fbId, fbEmail, fbFirstName, fbLastName, fbName, accessToken))

    fun changePasswordBody(currentPassword: String, newPassword: String, confirmPassword: String): RequestBody =
        body("current_password" to currentPassword, "password" to newPassword, "confirm" to confirmPassword)

    /**
     * Unlike registerBody, no password, address or sss keys are sent, and newsletter goes out as a
     * string.
     */
    fun updateAccountBody(firstname: String, lastname: String, email: String, gender: String, dateOfBirth: String,
                          telephone: String, tin: String, newsletter: String): RequestBody =
        body("firstname" to firstname, "lastname" to lastname, "email" to email, "gender" to gender,
             "birthday" to dateOfBirth, "telephone" to telephone, "tin" to tin, "newsletter" to newsletter)

    /**
     * default is an Int, so it becomes a JSON number. custom_field is a JSONObject, which org.json
     * nests as an object rather than as quoted text.
     */
    fun updateOrAddAddressBody(firstname: String, lastname: String, city: String, address_1: String, address_2: String,
                               country_id: String, postcode: String, zone_id: String, company: String, default: Int,
                               barangay: String, custom_field: JSONObject): RequestBody =
        body("firstname" to firstname, "lastname" to lastname, "city" to city, "address_1" to address_1,
             "address_2" to address_2, "country_id" to country_id, "postcode" to postcode, "zone_id" to zone_id,
             "company" to company, "default" to default, "barangay" to barangay, "custom_field" to custom_field)

    /**
     * Builds the same body as setShippingAddressBody. The two differ only in where the caller
     * sends them.
     */
    fun setPaymentAddressBody(addressId: String): RequestBody =
        body("address_id" to addressId)

    fun setShippingAddressBody(addressId: String): RequestBody =
        body("address_id" to addressId)

    fun addCouponBody(coupon: String): RequestBody =
        body("coupon" to coupon)

    fun setShippingMethodBody(shippingMethodCode: String, deliveryInstructions: String): RequestBody =
        body("shipping_method" to shippingMethodCode, "comment" to deliveryInstructions)

    fun setPaymentMethodBody(paymentMethodCode: String): RequestBody =
        body("payment_method" to paymentMethodCode)

    /**
     * points is an Int, so it is sent as a JSON number.
     */
    fun redeemRewardBody(type: String, points: Int): RequestBody =
        body("type" to type, "points" to points)

    fun deleteCartItemBody(key: String): RequestBody =
        body("key" to key)

    /**
     * Returns an array of pairs so callers can spread it with * into body's vararg, either alone
     * or after other pairs.
     */
    private fun facebook(fbId: String, fbEmail: String, fbFirstName: String, fbLastName: String, fbName: String,
                         accessToken: String) = arrayOf("fb_id" to fbId, "fb_email" to fbEmail, "fb_first_name" to fbFirstName,
        "fb_last_name" to fbLastName, "fb_name" to fbName, "access_token" to accessToken)

    /**
     * mapOf(*fields) keeps the last pair when a key repeats. With no charset in the media type,
     * OkHttp encodes the text as UTF-8 and adds charset=utf-8 to the content type.
     */
    private fun body(vararg fields: Pair<String, Any>): RequestBody =
        RequestBody.create(MediaType.parse("application/json"), JSONObject(mapOf(*fields)).toString())
}
