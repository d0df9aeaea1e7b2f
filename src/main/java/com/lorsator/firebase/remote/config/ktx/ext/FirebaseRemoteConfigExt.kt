/*
 * Reads Remote Config values by key as typed objects or lists by parsing the stored string as
 * JSON; any exception while reading or parsing yields null instead.
 */
package com.lorsator.firebase.remote.config.ktx.ext

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorsator.data.core.parser.ext.fromJson
import com.lorsator.data.core.parser.ext.fromJsonList
import kotlin.jvm.javaObjectType
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
fun <T : Any> FirebaseRemoteConfig.getValueOrNull(key: String, kClass: KClass<T>): T? =
    kotlin.runCatching {
        // Strings skip parsing and are returned as stored.
        if (kClass == String::class) {
            getString(key) as T
        } else {
            // javaObjectType gives the boxed class for primitives, e.g. Int::class becomes
            // java.lang.Integer.
            getString(key).fromJson(kClass.javaObjectType)
        }
    }.getOrNull()

fun <T : Any> FirebaseRemoteConfig.getValueListOrNull(key: String, kClass: KClass<T>): List<T>? =
    kotlin.runCatching {
        getString(key).fromJsonList(kClass.javaObjectType)
    }.getOrNull()
