/*
 * Converts cache record fields to and from JSON text. `fromJson` writes the string into an okio
 * buffer as UTF-8 and reads back one JSON object as a map. `toJson` writes a map as a single
 * object by walking each value through `writeValue`. `writeValue` recurses into lists and maps and
 * writes cache references as their serialized strings. Failures in `fromJson` surface as
 * `IOException`, while `toJson` rethrows them unchecked.
 */
package app.store

import com.apollographql.apollo.api.internal.json.BufferedSourceJsonReader
import com.apollographql.apollo.api.internal.json.JsonWriter
import com.apollographql.apollo.cache.normalized.CacheReference
import com.apollographql.apollo.cache.normalized.internal.CacheJsonStreamReader
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString.Companion.encodeUtf8

class RecordJsonCodec {
    @Throws(IOException::class)
    private fun readJson(source: BufferedSource): Map<String, Any?> {
        val reader = CacheJsonStreamReader(BufferedSourceJsonReader(source))
        // The non-null assertion throws if the reader yields no object.
        return reader.readObject()!!
    }

    @Throws(IOException::class)
    fun fromJson(jsonFieldSource: String): Map<String, Any?> {
        val buffer = Buffer().write(jsonFieldSource.encodeUtf8())
        return readJson(buffer)
    }

    fun toJson(fields: Map<String, Any>): String {
        val buffer = Buffer()
        return JsonWriter.of(buffer).use { writer ->
            writer.serializeNulls = true
            try {
                writer.beginObject()
                for ((key, value) in fields) {
                    writer.name(key)
                    writeValue(value, writer)
                }
                writer.endObject()
                // Closing before `readUtf8` makes sure all output has reached the buffer. Example:
                // {"a" to 1, "b" to listOf("x", null)} reads back as {"a":1,"b":["x",null]}.
                writer.close()
                buffer.readUtf8()
            } catch (e: IOException) {
                // Wrapping the exception keeps `toJson` free of checked exceptions for its
                // callers.
                throw RuntimeException(e)
            }
        }
    }

    companion object {
        @Throws(IOException::class)
        private fun writeValue(value: Any?, writer: JsonWriter) {
            // Each branch writes one JSON value, so nested lists and maps recurse to any depth.
            when (value) {
                null -> writer.nullValue()
                is String -> writer.value(value)
                is Boolean -> writer.value(value)
                is Number -> writer.value(value)
                is List<*> -> {
                    writer.beginArray()
                    for (item in value) {
                        writeValue(item, writer)
                    }
                    writer.endArray()
                }
                is Map<*, *> -> {
                    writer.beginObject()
                    for (entry in value) {
                        // Map keys must be strings, since the cast fails on any other key type.
                        writer.name(entry.key as String)
                        writeValue(entry.value, writer)
                    }
                    writer.endObject()
                }
                is CacheReference -> {
                    // A reference is written as its serialized string, not as an object.
                    writer.value(value.serialize())
                }
                else -> error("Unsupported record value type: ${value::class.simpleName}")
            }
        }

        /**
         * Static factory that Java callers can use without going through `Companion`.
         */
        @JvmStatic
        fun newInstance(): RecordJsonCodec = RecordJsonCodec()
    }
}
