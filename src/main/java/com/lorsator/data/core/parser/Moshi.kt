/*
 * Builds a Moshi instance that reads and writes Decimal and ZonedDateTime values, and Kotlin
 * classes by reflection.
 */
package com.lorsator.data.core.parser

import com.lorsator.data.core.parser.adapters.DecimalJsonAdapter
import com.lorsator.data.core.parser.adapters.ZonedDateTimeJsonAdapter
import com.lorsator.domain.core.models.Decimal
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.time.ZonedDateTime

/**
 * The initializer runs first, so adapters it adds take precedence over the ones added here, with
 * KotlinJsonAdapterFactory last as fallback.
 */
fun createMoshiInstance(initializer: (Moshi.Builder) -> Unit = {}) = Moshi.Builder()
    .apply(initializer)
    .add(Decimal::class.java, DecimalJsonAdapter().nullSafe())
    .add(ZonedDateTime::class.java, ZonedDateTimeJsonAdapter().nullSafe())
    .add(KotlinJsonAdapterFactory())
    .build()
