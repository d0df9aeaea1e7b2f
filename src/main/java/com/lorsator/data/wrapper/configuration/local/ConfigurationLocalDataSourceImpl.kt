/*
 * Sits between the DAO and the domain layer, converting stored ConfigurationEntity rows to
 * Configuration models and back through one mapper instance. Reads and writes go straight to the
 * DAO, and the flow variant drops null emissions and repeated equal models.
 */
package com.lorsator.data.wrapper.configuration.local

import com.lorsator.data.wrapper.configuration.local.mappers.ConfigurationEntityMapper
import com.lorsator.data.wrapper.configuration.local.storage.ConfigurationDao
import com.lorsator.domain.wrapper.configuration.models.Configuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

internal class ConfigurationLocalDataSourceImpl(
    private val configurationDao: ConfigurationDao
) : ConfigurationLocalDataSource {

    private val configurationEntityMapper = ConfigurationEntityMapper()

    override fun getConfiguration(): Configuration? {
        val configurationEntity = this.configurationDao.getConfigurationEntity()
        // A null entity from the DAO yields null instead of a mapped model.
        return configurationEntity?.let {
            this.configurationEntityMapper.toModel(it)
        }
    }

    override fun getConfigurationAsFlow(): Flow<Configuration> {
        return this.configurationDao.getConfigurationEntityAsFlow()
            .mapNotNull {
                it?.let { configurationEntity ->
                    this.configurationEntityMapper.toModel(configurationEntity)
                }
            }
            .distinctUntilChanged()
    }

    override fun setConfiguration(configuration: Configuration) {
        this.configurationDao.setConfigurationEntity(
            this.configurationEntityMapper.toEntity(configuration)
        )
    }
}
