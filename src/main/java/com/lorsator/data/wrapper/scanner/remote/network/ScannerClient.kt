/*
 * Builds a NetworkClient for the given base URL on an OkHttp client whose interceptor list holds a
 * single ScannerClientInterceptor carrying the credentials.
 */
package com.lorsator.data.wrapper.scanner.remote.network

import com.lorsator.data.core.network.NetworkClient
import com.lorsator.data.core.network.buildOkHttpClient

class ScannerClient(
    baseUrl: String,
    username: String,
    password: String
): NetworkClient(
    baseUrl,
    buildOkHttpClient (interceptors = listOf(ScannerClientInterceptor(
        username,
        password
    )))
)
