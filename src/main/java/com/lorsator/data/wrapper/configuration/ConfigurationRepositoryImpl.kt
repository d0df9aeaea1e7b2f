/*
 * Provides the app configuration from a stored local copy, a remote source and remote config
 * values, and caches it in memory. getConfiguration fills the cache once. The flow and
 * setServerUrl keep the cache in step with later stored changes. Typed remote-config lookups pass
 * straight through.
 */
package com.lorsator.data.wrapper.configuration

import androidx.annotation.VisibleForTesting
import com.lorsator.data.wrapper.configuration.local.ConfigurationLocalDataSource
import com.lorsator.data.wrapper.configuration.remote.ConfigurationRemoteDataSource
import com.lorsator.domain.core.exceptions.ConfigurationUnsetException
import com.lorsator.domain.wrapper.configuration.ConfigurationRepository
import com.lorsator.domain.wrapper.configuration.constants.RemoteConfigConstants
import com.lorsator.domain.wrapper.configuration.models.Configuration
import com.lorsator.remote.config.LorsatorRemoteConfig
import com.lorsator.remote.config.getValueOrNull

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlin.reflect.KClass

internal class ConfigurationRepositoryImpl(
    private val configurationLocalDataSource: ConfigurationLocalDataSource,
    private val configurationRemoteDataSource: ConfigurationRemoteDataSource,
    private val lorsatorRemoteConfig: LorsatorRemoteConfig
) : ConfigurationRepository {

    @VisibleForTesting
    var currentConfiguration: Configuration? = null

    /**
     * A cached value returns at once. Otherwise the market is taken from the stored configuration,
     * or else from the remote config key. The remote source is always queried with that market,
     * which may be null. Its result is stored locally before it is cached.
     */
    override suspend fun getConfiguration(): Configuration {
        if (this.currentConfiguration != null) {
            return this.currentConfiguration!!
        }
        val currentConfiguration = this.configurationLocalDataSource.getConfiguration()
        val currentMarket = currentConfiguration?.market ?: lorsatorRemoteConfig.getValueOrNull<String>(
            RemoteConfigConstants.CONFIGURATION_MARKET
        )
        return configurationRemoteDataSource.getConfiguration(currentMarket).apply {
            this@ConfigurationRepositoryImpl.configurationLocalDataSource.setConfiguration(this)
        }.also {
            this.currentConfiguration = it
        }
    }

    override fun getConfigurationAsFlow(): Flow<Configuration> {
        // getConfiguration runs first, so the local store is filled before its flow is observed.
        // Each stored value updates the cache before it is emitted.
        return flow {
            getConfiguration()
            configurationLocalDataSource.getConfigurationAsFlow().also { configurationFlow ->
                configurationFlow.collect {
                    currentConfiguration = it
                    emit(it)
                }
                emitAll(configurationFlow)
            }
        }
    }

    /**
     * Only edits an existing stored configuration. If nothing is stored,
     * ConfigurationUnsetException is thrown and the cache stays unchanged.
     */
    override suspend fun setServerUrl(url: String) {
        configurationLocalDataSource.getConfiguration()?.copy(url = url)?.also {
            configurationLocalDataSource.setConfiguration(it)
            this.currentConfiguration = it
        } ?: throw ConfigurationUnsetException()
    }

    override fun <T : Any> getRemoteConfigurationValueOrNull(key: String, kClass: KClass<T>): T? =
        lorsatorRemoteConfig.getValueOrNull(key, kClass)

    override fun <T : Any> getRemoteConfigurationValueListOrNull(key: String, kClass: KClass<T>): List<T>? =
        lorsatorRemoteConfig.getValueListOrNull(key, kClass)

}
