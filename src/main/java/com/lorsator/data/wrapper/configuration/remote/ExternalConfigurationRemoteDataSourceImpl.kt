/*
 * Reads Firebase Remote Config values by key and converts their stored strings into typed values
 * or lists through JSON parsing, returning null whenever reading or parsing throws. fetchData
 * fetches and activates new values, logging any failure instead of throwing, so the getters keep
 * reading whatever values Remote Config currently holds.
 */
package com.lorsator.data.wrapper.configuration.remote

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorsator.data.core.parser.ext.fromJson
import com.lorsator.data.core.parser.ext.fromJsonList
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import java.util.concurrent.CancellationException
import kotlin.jvm.javaObjectType
import kotlin.reflect.KClass

class ExternalConfigurationRemoteDataSourceImpl(
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) : ExternalConfigurationRemoteDataSource {

    /**
     * Any exception thrown while reading the value or parsing the JSON list becomes null through
     * getOrNull.
     */
    override fun <T : Any> getValueListOrNull(key: String, kClass: KClass<T>): List<T>? = runCatching {
        getRemoteString(key).fromJsonList(kClass.javaObjectType)
    }.getOrNull()

    override fun <T : Any> getValueOrNull(key: String, kClass: KClass<T>): T? = runCatching {
        // String values are returned exactly as stored and are not parsed as JSON.
        if (kClass == String::class) {
            getRemoteString(key) as T
        } else {
            // javaObjectType turns a primitive KClass such as Boolean::class into the boxed
            // java.lang.Boolean class before it is passed to the parser.
            getRemoteString(key).fromJson<T>(kClass.javaObjectType)
        }
    }.getOrNull()

    override suspend fun fetchData() {
        runCatching {
            // await suspends until fetch and activate finish; cancellation is logged at debug
            // level and other errors at error level, and neither is rethrown.
            firebaseRemoteConfig.fetchAndActivate().await()
        }.onFailure { throwable ->
            when (throwable) {
                is CancellationException ->
                    Timber.d(throwable, "Firebase Remote Config - Fetch data was cancelled")
                else ->
                    Timber.e(throwable, "Firebase Remote Config - Error fetching data")
            }
        }
    }

    private fun getRemoteString(key: String): String =
        firebaseRemoteConfig.getString(key)
}
