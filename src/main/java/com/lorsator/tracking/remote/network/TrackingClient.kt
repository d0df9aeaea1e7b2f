/*
 * Builds a NetworkClient for the tracking service whose OkHttp client has a single
 * TrackingClientInterceptor. The default service URL goes to NetworkClient as its base and to the
 * interceptor as a fallback, and the locale and URL suppliers pass straight to the interceptor.
 */
package com.lorsator.tracking.remote.network

import android.content.Context
import com.lorsator.data.core.network.NetworkClient
import com.lorsator.data.core.network.buildOkHttpClient

class TrackingClient(
    context: Context,
    appLocale: suspend () -> String?,
    appVersionName: String,
    defaultAppLocale: String,
    defaultTrackingServiceUrl: String,
    isLoggingEnabled: Boolean,
    trackingServiceUrl: suspend () -> String?
) : NetworkClient(
    defaultTrackingServiceUrl,
    buildOkHttpClient(
        isLoggingEnabled = isLoggingEnabled,
        interceptors = listOf(
            TrackingClientInterceptor(
                context,
                appLocale,
                appVersionName,
                defaultAppLocale,
                defaultTrackingServiceUrl,
                trackingServiceUrl
            )
        )
    )
)
