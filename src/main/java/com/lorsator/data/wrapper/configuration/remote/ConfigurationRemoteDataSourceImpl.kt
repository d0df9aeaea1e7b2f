/*
 * Fetches the configuration from ConfigurationService using the production application id and the
 * android platform. It waits for the response through awaitResponse, then converts the body with
 * toConfiguration.
 */
package com.lorsator.data.wrapper.configuration.remote

import com.lorsator.data.core.network.awaitResponse
import com.lorsator.data.wrapper.configuration.remote.network.ConfigurationService
import com.lorsator.domain.core.ext.isNotBlank
import com.lorsator.domain.wrapper.configuration.helper.ConfigurationHelper
import com.lorsator.domain.wrapper.configuration.models.Configuration

internal class ConfigurationRemoteDataSourceImpl(
    private val configurationService: ConfigurationService,
    private val configurationHelper: ConfigurationHelper,
) : ConfigurationRemoteDataSource {

    override suspend fun getConfiguration(market: String?): Configuration {
        return awaitResponse {
            configurationService.getConfiguration(
                applicationId = configurationHelper.productionApplicationId,
                market = if (market.isNotBlank()) market else null,
                platform = PLATFORM,
            )
        }.toConfiguration()
    }

    companion object {
        const val PLATFORM = "android"
    }
}
