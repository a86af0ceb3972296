/*
 * Turns a nested value into JSON by recursing through maps and lists as objects and arrays.
 * Booleans, numbers and raw JSON values go straight to the writer, and any other value is written
 * as its toString text.
 */
package json

import api.RawJsonValue
import java.io.IOException

object JsonValueWriter {

    @JvmStatic
    @Throws(IOException::class)
    fun writeValue(value: Any?, jsonWriter: JsonWriter2) {
        when (value) {
            null -> jsonWriter.nullValue()
            is Map<*, *> -> {
                jsonWriter.beginObject()
                // Keys of any type become names through toString, so a null key is written as the
                // name "null".
                for ((objectKey, objectValue) in value) {
                    jsonWriter.name(objectKey.toString())
                    writeValue(objectValue, jsonWriter)
                }
                jsonWriter.endObject()
                Unit
            }
            is List<*> -> {
                jsonWriter.beginArray()
                for (arrayValue in value) {
                    writeValue(arrayValue, jsonWriter)
                }
                jsonWriter.endArray()
                Unit
            }
            is Boolean -> jsonWriter.value(value)
            is Number -> jsonWriter.value(value)
            is RawJsonValue -> jsonWriter.value(value.getRawValue())
            else -> jsonWriter.value(value.toString())
        }
    }
}
