package com.lorsator.domain.wrapper.configuration

import com.lorsator.domain.wrapper.configuration.models.Configuration
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Contract for the stored configuration: read it once, observe its changes, or point it at another
 * server.
 */
interface ConfigurationRepository {
    /**
     * Returns the current local configuration.
     */
    suspend fun getConfiguration(): Configuration

    /**
     * Subscribes for changes in the local configuration.
     */
    fun getConfigurationAsFlow(): Flow<Configuration>

    /**
     * Given the new [url], updates the local configuration.
     */
    suspend fun setServerUrl(url: String)

    /**
     * Returns the remote-config value of [key] read as [kClass], or null when unset or unreadable.
     */
    fun <T : Any> getRemoteConfigurationValueOrNull(key: String, kClass: KClass<T>): T?

    /**
     * Returns the remote-config list of [key] read as [kClass], or null when unset or unreadable.
     */
    fun <T : Any> getRemoteConfigurationValueListOrNull(key: String, kClass: KClass<T>): List<T>?
}
