/*
 * Converts Decimal values to and from JSON, parsing text with toDecimal and writing toString
 * output as a JSON string.
 */
package com.lorsator.data.core.parser.adapters

import com.lorsator.domain.core.models.Decimal
import com.lorsator.domain.core.models.toDecimal
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Adapts a [String] into a [Decimal]
 */
internal class DecimalJsonAdapter : JsonAdapter<Decimal>() {
    /**
     * nextString also accepts a numeric token and returns its text, so 1.5 reads like "1.5".
     */
    override fun fromJson(reader: JsonReader): Decimal =
        reader.nextString().toDecimal()

    override fun toJson(writer: JsonWriter, value: Decimal?) {
        writer.value(value.toString())
    }
}
