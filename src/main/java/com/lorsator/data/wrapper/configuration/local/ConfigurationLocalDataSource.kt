/*
 * Contract for reading once, observing and writing the locally kept Configuration; only the
 * one-shot read may yield null.
 */
package com.lorsator.data.wrapper.configuration.local

import com.lorsator.domain.wrapper.configuration.models.Configuration
import kotlinx.coroutines.flow.Flow

interface ConfigurationLocalDataSource {
    fun getConfiguration(): Configuration?
    fun getConfigurationAsFlow(): Flow<Configuration>
    fun setConfiguration(configuration: Configuration)
}
