package com.lorsator.data.core.parser.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.ZonedDateTime

/**
 * Adapts a [String] into a [ZonedDateTime]
 */
internal class ZonedDateTimeJsonAdapter : JsonAdapter<ZonedDateTime?>() {
    // Unparseable dates are read as null
    override fun fromJson(reader: JsonReader): ZonedDateTime? =
        reader.nextString()?.let { kotlin.runCatching { ZonedDateTime.parse(it) }.getOrNull() }

    /**
     * Writes ZonedDateTime.toString output, the ISO form with optional zone ID, which fromJson
     * parses back.
     */
    override fun toJson(writer: JsonWriter, value: ZonedDateTime?) {
        writer.value(value.toString())
    }
}
