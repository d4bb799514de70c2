/*
 * Builds Retrofit instances for the REST API, all with the same base URL and an OkHttp client that
 * has 30-second timeouts and a CustomDNS resolver. getClient decodes response bodies with Gson,
 * and getTextClient returns them as plain scalars such as String.
 */
package com.ixmeza.app.utils

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class APIClient {
    companion object {

        private var retrofit: Retrofit? = null
        /**
         * Read once from the JVM system property api.domain; if it is not set, the fixed default
         * URL is used.
         */
        private val API_DOMAIN = System.getProperty("api.domain") ?: "https://www.shop.example"

        const val API_KEY_HEADER = "X-Oc-Merchant-Id: YOUR_MERCHANT_ID"

        private fun getHttpClient(): OkHttpClient {

            return OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .dns(CustomDNS())
                .build()
        }

        fun getClient(): Retrofit {

            // Each call builds a new Retrofit and a new OkHttp client and overwrites the shared
            // retrofit field, so the last call of either method decides what the field holds.
            retrofit = Retrofit.Builder()
                .baseUrl(API_DOMAIN)
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
                .build()

            return retrofit!!
        }

        fun getTextClient(): Retrofit {

            retrofit = Retrofit.Builder()
                .baseUrl(API_DOMAIN)
                .client(getHttpClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()

            return retrofit!!
        }
    }
}
