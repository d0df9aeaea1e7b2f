/*
 * Parses JSON text into one object or a list through Moshi; throwing variants raise ParseException
 * on any failure, OrNull variants return null instead.
 */
package com.lorsator.data.core.parser.ext

import com.lorsator.data.core.parser.createMoshiInstance
import com.lorsator.domain.core.exceptions.ParseException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

fun <T : Any> String.fromJson(clazz: Class<T>, moshi: Moshi = createMoshiInstance()): T {
    return try {
        // A JSON null literal makes the adapter return null, which becomes a ParseException, so
        // the result is never null.
        moshi.adapter(clazz).fromJson(this)
            ?: throw ParseException()
    } catch (cause: Throwable) {
        throw ParseException(cause)
    }
}

inline fun <reified T : Any> String.fromJson(moshi: Moshi = createMoshiInstance()): T =
    fromJson(T::class.java, moshi)

/**
 * runCatching catches any Throwable, so every parse failure becomes null.
 */
inline fun <reified T : Any> String.fromJsonOrNull(moshi: Moshi = createMoshiInstance()): T? =
    runCatching { fromJson<T>(moshi) }.getOrNull()

fun <T : Any> String.fromJsonList(clazz: Class<T>, moshi: Moshi = createMoshiInstance()): List<T> {
    return try {
        // The List<clazz> type is built at runtime so Moshi picks the element adapter; "[]" yields
        // an empty list.
        moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, clazz)).fromJson(this)
            ?: throw ParseException()
    } catch (cause: Throwable) {
        throw ParseException(cause)
    }
}

inline fun <reified T : Any> String.fromJsonList(moshi: Moshi = createMoshiInstance()): List<T> =
    fromJsonList(T::class.java, moshi)

inline fun <reified T : Any> String.fromJsonListOrNull(moshi: Moshi = createMoshiInstance()): List<T>? =
    runCatching { fromJsonList<T>(moshi) }.getOrNull()
