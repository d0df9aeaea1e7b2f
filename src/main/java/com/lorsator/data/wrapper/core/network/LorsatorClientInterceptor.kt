/*
 * Rewrites each outgoing request so it carries the API key header and, when a configuration is
 * stored, targets that configuration's scheme, host and port while keeping the request's own path,
 * query, method and body.
 */
package com.lorsator.data.wrapper.core.network

import com.lorsator.data.wrapper.configuration.local.ConfigurationLocalDataSource

import java.io.IOException

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class LorsatorClientInterceptor(
    private val apiKey: String,
    private val configurationLocalDataSource: ConfigurationLocalDataSource
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Without a stored configuration the request keeps its own server
        val url = runCatching {
            configurationLocalDataSource.getConfiguration()?.let {
                it.url.toHttpUrlOrNull() ?: throw IllegalArgumentException("Invalid server url")
            } ?: request.url
        }.getOrElse {
            throw IOException(it)
        }
        // Only the origin of the stored url is used; any path it holds is ignored.
        return chain.proceed(
            request.newBuilder()
                .header(API_KEY_HEADER, apiKey)
                .url(
                    request.url.newBuilder()
                        .scheme(url.scheme)
                        .host(url.host)
                        .port(url.port)
                        .build()
                )
                .method(request.method, request.body)
                .build()
        )
    }

    companion object {
        const val API_KEY_HEADER = "X-API-KEY"
    }
}
