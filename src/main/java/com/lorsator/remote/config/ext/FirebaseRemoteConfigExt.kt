/*
 * Reads a remote config value by key and turns it into one object or a list with Moshi. Any
 * exception while reading or parsing yields null instead of being thrown.
 */
package com.lorsator.remote.config.ext

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorsator.data.core.parser.createMoshiInstance
import com.lorsator.data.core.parser.ext.fromJson
import com.lorsator.data.core.parser.ext.fromJsonList
import com.squareup.moshi.Moshi
import kotlin.jvm.javaObjectType
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
fun <T : Any> FirebaseRemoteConfig.getValueOrNull(
    key: String,
    kClass: KClass<T>,
    moshi: Moshi = createMoshiInstance()
): T? {
    return runCatching {
        // Strings are returned as-is, with an empty value treated as missing
        if (kClass == String::class) {
            getString(key).takeIf { it.isNotEmpty() } as T?
        } else {
            // javaObjectType gives the boxed class for primitive types, so a request for Int
            // parses as java.lang.Integer.
            getString(key).fromJson(kClass.javaObjectType, moshi)
        }
    }
        .onFailure {
            // This return leaves the whole function, so a failure from either getString or parsing
            // returns null.
            return null
        }
        .getOrNull()
}

fun <T : Any> FirebaseRemoteConfig.getValueListOrNull(
    key: String,
    kClass: KClass<T>,
    moshi: Moshi = createMoshiInstance()
): List<T>? {
    return runCatching { getString(key) }
        .mapCatching {
            // mapCatching also catches parse errors, so they end in the same null result as a
            // failed read.
            it.fromJsonList<T>(kClass.javaObjectType, moshi)
        }
        .onFailure {
            return null
        }
        .getOrNull()
}
