/*
 * Serializes a value, null included, to JSON text through Moshi, wrapping every failure in
 * ParseException.
 */
package com.lorsator.data.core.parser.ext

import com.lorsator.data.core.parser.createMoshiInstance
import com.lorsator.domain.core.exceptions.ParseException
import com.squareup.moshi.Moshi

/**
 * The adapter is chosen by the static type T, not the runtime class; each default call builds a
 * new Moshi.
 */
inline fun <reified T : Any> T?.toJson(moshi: Moshi = createMoshiInstance()): String =
    toJson(T::class.java, moshi)

fun <T : Any> T?.toJson(clazz: Class<T>, moshi: Moshi = createMoshiInstance()): String {
    return try {
        moshi.adapter(clazz).toJson(this)
    } catch (cause: Throwable) {
        throw ParseException(cause)
    }
}
