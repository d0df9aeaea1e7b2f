/*
 * Remote key-value source with a fetch call and typed key lookups that return a value, a list or
 * null.
 */
package com.lorsator.data.wrapper.configuration.remote

import kotlin.reflect.KClass

interface ExternalConfigurationRemoteDataSource {

    suspend fun fetchData()

    fun <T : Any> getValueOrNull(
        key: String,
        kClass: KClass<T>,
    ): T?

    fun <T : Any> getValueListOrNull(
        key: String,
        kClass: KClass<T>,
    ): List<T>?
}
