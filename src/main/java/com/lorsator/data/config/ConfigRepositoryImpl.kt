/*
 * Implements the domain config repository by passing string-keyed feature flag reads and writes
 * straight to the local data source, with no caching or transformation.
 */
package com.lorsator.data.config

import com.lorsator.data.config.local.ConfigLocalDataSource
import com.lorsator.domain.config.ConfigRepository

class ConfigRepositoryImpl(
    private val configLocalDataSource: ConfigLocalDataSource
) : ConfigRepository {
    override suspend fun getFeatureFlag(key: String): Boolean  {
        return configLocalDataSource.getFeatureFlag(key)
    }

    override suspend fun setFeatureFlag(key: String, value: Boolean) {
        configLocalDataSource.setFeatureFlag(key,value)
    }
}
