package com.ixmeza.app.utils

import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Hands back the raw JSON text of a field's value (object, array or primitive) as a String, so
 * callers can test it against "[]" and parse it again with Gson. A JSON null stays null.
 */
class RawAdapter : TypeAdapter<String>() {

    override fun write(out: JsonWriter, value: String?) {
        out.jsonValue(value)
    }

    override fun read(reader: JsonReader): String? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return JsonParser.parseReader(reader).toString()
    }
}
