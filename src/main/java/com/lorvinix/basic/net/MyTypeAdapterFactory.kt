package com.lorvinix.basic.net

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads JSON null as "" for String values, so the entities' non-null String fields stay non-null.
 */
class MyTypeAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (type.rawType != String::class.java) {
            return null
        }
        return StringNullAdapter() as TypeAdapter<T>
    }

    private class StringNullAdapter : TypeAdapter<String>() {
        override fun write(out: JsonWriter, value: String?) {
            if (value == null) {
                out.nullValue()
            } else {
                out.value(value)
            }
        }

        override fun read(reader: JsonReader): String {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return ""
            }
            // Numbers and booleans are read as their text, as Gson's own String adapter does.
            return if (reader.peek() == JsonToken.BOOLEAN) reader.nextBoolean().toString() else reader.nextString()
        }
    }
}
