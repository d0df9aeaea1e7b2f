/*
 * Rewrites every tracking request before it is sent. It replaces the request URL with the current
 * tracking service URL and sets a User-Agent made of the WebView default agent plus the app
 * version and locale. The suspend suppliers for locale and URL run under runBlocking on the
 * calling OkHttp thread, and each falls back to its default when it throws or returns null.
 */
package com.lorsator.tracking.remote.network

import android.content.Context
import android.webkit.WebSettings
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class TrackingClientInterceptor(
    val context: Context,
    val appLocale: suspend () -> String?,
    val appVersionName: String,
    val defaultAppLocale: String,
    val defaultTrackingServiceUrl: String,
    val trackingServiceUrl: suspend () -> String?
) : Interceptor {

    private var _cachedUserAgent: String? = null
    /**
     * Only a successful lookup is cached. After a failure the next request tries again, and until
     * then the agent part is an empty string.
     */
    private fun getUserAgent() = _cachedUserAgent ?: retrieveUserAgent()

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val currentLocale = try {
            runBlocking { appLocale.invoke() }
        } catch (t: Throwable) {
            Timber.e(t, ERROR_MESSAGE_WHEN_RETRIEVING, "app locale")
            null
        } ?: defaultAppLocale

        // A value that is not a valid http or https URL turns into null here and falls back to the
        // default. The whole request URL is replaced, including the path Retrofit set.
        val currentUrl = (try {
            runBlocking { trackingServiceUrl.invoke()?.toHttpUrlOrNull() }
        } catch (t: Throwable) {
            Timber.e(t, ERROR_MESSAGE_WHEN_RETRIEVING, "tracking service url")
            null
        }) ?: defaultTrackingServiceUrl.toHttpUrl()

        // We add everything into a new "User-Agent" header
        val newUserAgent = StringBuilder(getUserAgent())
            .append(" Lorsator/$appVersionName")
            .append(" LL_Locale/$currentLocale").toString()

        return chain.proceed(
            originalRequest
                .newBuilder()
                .url(currentUrl)
                .header(HEADER_USER_AGENT, newUserAgent)
                .method(originalRequest.method, originalRequest.body)
                .build()
        )
    }

    private fun retrieveUserAgent(): String {
        return try {
            WebSettings.getDefaultUserAgent(context).also { _cachedUserAgent = it }
        } catch (t: Throwable) {
            Timber.e(t, ERROR_MESSAGE_WHEN_RETRIEVING, "user agent")
            ""
        }
    }

    companion object {
        const val HEADER_USER_AGENT: String = "User-Agent"
        const val ERROR_MESSAGE_PREFIX = "Tracking interceptor - "
        const val ERROR_MESSAGE_WHEN_RETRIEVING = "$ERROR_MESSAGE_PREFIX There was an error retrieving %s"
    }
}
