/*
 * Retrofit definition of the configuration request: a GET with application id, market and platform
 * as query parameters. It returns the raw Response so the caller can check the status before
 * reading the body.
 */
package com.lorsator.data.wrapper.configuration.remote.network

import com.lorsator.data.wrapper.configuration.remote.network.responses.ConfigurationResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

internal interface ConfigurationService {

    @Suppress("LongParameterList")
    @GET(GET_CONFIGURATION_PATH)
    suspend fun getConfiguration(
        @Query(GET_CONFIGURATION_PARAM_APPLICATION_ID) applicationId: String,
        @Query(GET_CONFIGURATION_PARAM_MARKET) market: String?,
        @Query(GET_CONFIGURATION_PARAM_PLATFORM) platform: String,
    ): Response<ConfigurationResponse>

    companion object {
        // Has no leading slash, so it is resolved relative to the Retrofit base URL.
        const val GET_CONFIGURATION_PATH = "api/client/v1/nativeApp/appDomainConfig"
        const val GET_CONFIGURATION_PARAM_APPLICATION_ID = "appId"
        const val GET_CONFIGURATION_PARAM_MARKET = "market"
        const val GET_CONFIGURATION_PARAM_PLATFORM = "platform"
    }
}
