package com.lorsator.data.wrapper.core.network

import com.lorsator.data.core.network.NetworkClient
import com.lorsator.data.core.network.buildOkHttpClient
import com.lorsator.data.wrapper.configuration.local.ConfigurationLocalDataSource

/**
 * Every request passes through LorsatorClientInterceptor, which adds the API key and may point
 * the request at the stored configuration's server.
 */
class LorsatorClient(
    defaultBaseUrl: String,
    apiKey: String,
    configurationLocalDataSource: ConfigurationLocalDataSource
) : NetworkClient(
    defaultBaseUrl,
    buildOkHttpClient(
        isLoggingEnabled = false,
        interceptors = listOf(LorsatorClientInterceptor(apiKey, configurationLocalDataSource))
    )
) {
    companion object {
        const val API_V1 = "api/client/v1"
    }
}
