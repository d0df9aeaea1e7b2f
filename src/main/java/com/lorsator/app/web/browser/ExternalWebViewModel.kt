/*
 * Decides whether a page url belongs to the current server by comparing hosts, and caches the
 * server url after the first successful fetch on the IO dispatcher.
 */
package com.lorsator.app.web.browser

import androidx.lifecycle.ViewModel
import com.lorsator.app.core.providers.CoroutinesDispatcherProvider
import com.lorsator.domain.wrapper.configuration.usecases.GetCurrentServerUrlAsyncUseCase
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

internal class ExternalWebViewModel(
    private val currentServerUrlAsyncUseCase: GetCurrentServerUrlAsyncUseCase,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
) : ViewModel() {

    /**
     * Set only on a successful fetch, so after a failure it stays null and the next call tries
     * again.
     */
    var currentServerUrl: String? = null

    // True when the given url is on the same host as the current server url.
    suspend fun shouldHideLorsatorHeader(url: String?) =
        (currentServerUrl ?: withContext(coroutinesDispatcherProvider.io) {
            currentServerUrlAsyncUseCase.execute(Unit).peekSuccessOrNull()?.also { serverUrl ->
                currentServerUrl = serverUrl
            }
        })
            ?.let { baseUrl ->
                baseUrl.toHttpUrlOrNull()?.host == url?.toHttpUrlOrNull()?.host
            } ?: false
}
