/*
 * Exposes the app configuration as LiveData and lets the caller change the server URL. The
 * configuration comes from a reactive use case, which is turned into LiveData on viewModelScope
 * with the io dispatcher. setServerUrl checks the string before doing any work: a bad URL posts a
 * Failure straight away, and a good one starts a coroutine that posts InProgress and then the use
 * case's result to configurationChanged. Every value is wrapped in an Event.
 */
package com.lorsator.app.debug

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.lorsator.app.R
import com.lorsator.app.core.models.Event
import com.lorsator.app.core.models.UIResult
import com.lorsator.app.core.models.toUIResult
import com.lorsator.app.core.providers.CoroutinesDispatcherProvider
import com.lorsator.app.pribelix.PribeLixProvider
import com.lorsator.domain.core.exceptions.I18nException
import com.lorsator.domain.wrapper.configuration.models.Configuration
import com.lorsator.domain.wrapper.configuration.usecases.GetConfigurationReactiveUseCase
import com.lorsator.domain.wrapper.configuration.usecases.SetServerUrlAsyncUseCase
import com.lorsator.presentation.ktx.language.asLiveData
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

internal class SettingAppViewModel(
    getConfigurationReactiveUseCase: GetConfigurationReactiveUseCase,
    private val setServerUrlAsyncUseCase: SetServerUrlAsyncUseCase,
    pribeLixProvider: PribeLixProvider,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider
) : ViewModel() {

    /**
     * Each emission is wrapped in a new Event that holds its UIResult, so every configuration
     * change reaches observers as a separate event.
     */
    val configurationLiveData: LiveData<Event<UIResult<Configuration>>> = getConfigurationReactiveUseCase
        .execute(Unit)
        .asLiveData(viewModelScope, coroutinesDispatcherProvider.io)
        .map { Event(it.toUIResult()) }

    // Set configuration result
    private val _configurationChanged = MutableLiveData<Event<UIResult<Unit>>>()
    val configurationChanged: LiveData<Event<UIResult<Unit>>> = _configurationChanged
    /**
     * This is read once, when the view model is built, so it holds the provider's value at that
     * moment.
     */
    val trackingId: String = pribeLixProvider.trackingId

    fun setServerUrl(url: String) {
        // OkHttp returns null for anything that is not an absolute http or https URL; for example,
        // "example.com" with no scheme is rejected.
        val httpUrl = url.toHttpUrlOrNull()
        if (httpUrl == null) {
            val errorToDisplay = I18nException(R.string.error_invalid_url)
            _configurationChanged.postValue(Event(UIResult.Failure(errorToDisplay)))
        } else {
            // postValue is used because this runs on the io dispatcher. LiveData keeps only the
            // last value posted before the main thread runs, so a quick result can replace
            // InProgress before it is seen. The raw string, not the parsed httpUrl, is passed on.
            viewModelScope.launch(coroutinesDispatcherProvider.io) {
                _configurationChanged.postValue(Event(UIResult.InProgress()))
                val result = setServerUrlAsyncUseCase.execute(
                    SetServerUrlAsyncUseCase.Params(
                        url
                    )
                )
                _configurationChanged.postValue(
                    Event(result.toUIResult())
                )
            }
        }
    }
}
