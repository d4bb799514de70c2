package com.ixmeza.app.utils

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

/**
 * Builds the JSON request bodies, content type included. Keys follow the model field names.
 */
class MyRequestBuilder {

    fun updatePushIdBody(token: String): RequestBody {
        val json = JSONObject()
        json.put("push_id", token)
        return jsonBody(json)
    }

    fun addToCartBody(productId: String, quantity: String, optionId: String, optionValueId: String): RequestBody {
        val json = JSONObject()
        json.put("product_id", productId)
        json.put("quantity", quantity)
        json.put("product_option_id", optionId)
        json.put("product_option_value_id", optionValueId)
        return jsonBody(json)
    }

    fun filterProductsBody(categoryId: Int, brands: String, minPrice: String, maxPrice: String, page: Int, limit: Int): RequestBody {
        val json = JSONObject()
        json.put("category_id", categoryId)
        json.put("manufacturer_ids", brands)
        json.put("min_price", minPrice)
        json.put("max_price", maxPrice)
        json.put("page", page)
        json.put("limit", limit)
        return jsonBody(json)
    }

    fun loginUserBody(email: String, password: String): RequestBody {
        val json = JSONObject()
        json.put("email", email)
        json.put("password", password)
        return jsonBody(json)
    }

    fun fbLoginBody(fbId: String, fbEmail: String, fbFirstName: String, fbLastName: String, fbName: String, accessToken: String): RequestBody {
        val json = JSONObject()
        putFacebook(json, fbId, fbEmail, fbFirstName, fbLastName, fbName, accessToken)
        return jsonBody(json)
    }

    fun registerBody(firstname: String, lastname: String, gender: String, dateOfBirth: String, email: String,
                     contactNumber: String, tin: String, sss: String, address1: String, address2: String,
                     city: String, postCode: String, countryId: String, zoneId: String, barangay: String,
                     password: String, confirmPassword: String): RequestBody {
        val json = JSONObject()
        json.put("firstname", firstname)
        json.put("lastname", lastname)
        json.put("gender", gender)
        json.put("birthday", dateOfBirth)
        json.put("email", email)
        json.put("telephone", contactNumber)
        json.put("tin", tin)
        json.put("sss", sss)
        json.put("address_1", address1)
        json.put("address_2", address2)
        json.put("city", city)
        json.put("postcode", postCode)
        json.put("country_id", countryId)
        json.put("zone_id", zoneId)
        json.put("barangay", barangay)
        json.put("password", password)
        json.put("confirm", confirmPassword)
        return jsonBody(json)
    }

    fun fbRegisterBody(firstName: String, lastName: String, genderCode: String, dateOfBirth: String, email: String,
                       contactNumber: String, tin: String, fbId: String, fbEmail: String, fbFirstName: String,
                       fbLastName: String, fbName: String, accessToken: String): RequestBody {
        val json = JSONObject()
        json.put("firstname", firstName)
        json.put("lastname", lastName)
        json.put("gender", genderCode)
        json.put("birthday", dateOfBirth)
        json.put("email", email)
        json.put("telephone", contactNumber)
        json.put("tin", tin)
        putFacebook(json, fbId, fbEmail, fbFirstName, fbLastName, fbName, accessToken)
        return jsonBody(json)
    }

    fun changePasswordBody(currentPassword: String, newPassword: String, confirmPassword: String): RequestBody {
        val json = JSONObject()
        json.put("current_password", currentPassword)
        json.put("password", newPassword)
        json.put("confirm", confirmPassword)
        return jsonBody(json)
    }

    fun updateAccountBody(firstname: String, lastname: String, email: String, gender: String, dateOfBirth: String,
                          telephone: String, tin: String, newsletter: String): RequestBody {
        val json = JSONObject()
        json.put("firstname", firstname)
        json.put("lastname", lastname)
        json.put("email", email)
        json.put("gender", gender)
        json.put("birthday", dateOfBirth)
        json.put("telephone", telephone)
        json.put("tin", tin)
        json.put("newsletter", newsletter)
        return jsonBody(json)
    }

    fun updateOrAddAddressBody(firstname: String, lastname: String, city: String, address_1: String, address_2: String,
                               country_id: String, postcode: String, zone_id: String, company: String, default: Int,
                               barangay: String, custom_field: JSONObject): RequestBody {
        val json = JSONObject()
        json.put("firstname", firstname)
        json.put("lastname", lastname)
        json.put("city", city)
        json.put("address_1", address_1)
        json.put("address_2", address_2)
        json.put("country_id", country_id)
        json.put("postcode", postcode)
        json.put("zone_id", zone_id)
        json.put("company", company)
        json.put("default", default)
        json.put("barangay", barangay)
        json.put("custom_field", custom_field)
        return jsonBody(json)
    }

    fun setPaymentAddressBody(addressId: String): RequestBody {
        val json = JSONObject()
        json.put("address_id", addressId)
        return jsonBody(json)
    }

    fun setShippingAddressBody(addressId: String): RequestBody {
        val json = JSONObject()
        json.put("address_id", addressId)
        return jsonBody(json)
    }

    fun addCouponBody(coupon: String): RequestBody {
        val json = JSONObject()
        json.put("coupon", coupon)
        return jsonBody(json)
    }

    fun setShippingMethodBody(shippingMethodCode: String, deliveryInstructions: String): RequestBody {
        val json = JSONObject()
        json.put("shipping_method", shippingMethodCode)
        json.put("comment", deliveryInstructions)
        return jsonBody(json)
    }

    fun setPaymentMethodBody(paymentMethodCode: String): RequestBody {
        val json = JSONObject()
        json.put("payment_method", paymentMethodCode)
        return jsonBody(json)
    }

    fun redeemRewardBody(type: String, points: Int): RequestBody {
        val json = JSONObject()
        json.put("type", type)
        json.put("points", points)
        return jsonBody(json)
    }

    fun deleteCartItemBody(key: String): RequestBody {
        val json = JSONObject()
        json.put("key", key)
        return jsonBody(json)
    }

    private fun putFacebook(json: JSONObject, fbId: String, fbEmail: String, fbFirstName: String, fbLastName: String,
                            fbName: String, accessToken: String) {
        json.put("fb_id", fbId)
        json.put("fb_email", fbEmail)
        json.put("fb_first_name", fbFirstName)
        json.put("fb_last_name", fbLastName)
        json.put("fb_name", fbName)
        json.put("access_token", accessToken)
    }

    private fun jsonBody(json: JSONObject): RequestBody {
        return RequestBody.create(MediaType.parse("application/json"), json.toString())
    }
}
