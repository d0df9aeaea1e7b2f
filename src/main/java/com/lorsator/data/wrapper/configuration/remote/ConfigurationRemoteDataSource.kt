/*
 * Contract for fetching the configuration from the network, optionally for a given market.
 */
package com.lorsator.data.wrapper.configuration.remote

import com.lorsator.domain.wrapper.configuration.models.Configuration

interface ConfigurationRemoteDataSource {

    suspend fun getConfiguration(market: String?): Configuration
}
