/*
 * Gson adapter that writes a ZonedDateTime as ISO offset date-time text, dropping any region zone
 * ID and keeping only the offset, and parses such text back.
 */
package com.dravono.apps.core.di

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException
import org.threeten.bp.ZonedDateTime

class ZonedDateTimeSerializer : TypeAdapter<ZonedDateTime>() {

    @Throws(IOException::class)
    override fun write(jsonWriter: JsonWriter, date: ZonedDateTime) {
        jsonWriter.value(date.toOffsetDateTime().toString())
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): ZonedDateTime {
        return ZonedDateTime.parse(reader.nextString())
    }
}
