/*
 * Checks how Gson fills GetShippingMethodsResponse's data field. An empty JSON array comes back as
 * the text "[]". An object comes back as its JSON text, which Gson can parse again into a
 * JsonObject.
 */
package com.ixmeza.app.utils

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ixmeza.app.models.GetShippingMethodsResponse
import org.junit.Assert.assertEquals
import org.junit.Test

class RawAdapterTest {
    private val gson = Gson()

    @Test fun emptyListComesBackAsTheTextTheCallersCheck() {
        assertEquals("[]", gson.fromJson("""{"success":1,"data":[]}""", GetShippingMethodsResponse::class.java).data)
    }

    @Test fun objectComesBackAsJsonTheCallersParseAgain() {
        val data = gson.fromJson("""{"success":1,"data":{"flat":{"title":"Flat Rate","quote":{}}}}""",
            GetShippingMethodsResponse::class.java).data
        assertEquals("Flat Rate", gson.fromJson(data, JsonObject::class.java)
            .getAsJsonObject("flat").get("title").asString)
    }
}
