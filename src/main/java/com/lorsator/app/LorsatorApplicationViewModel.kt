package com.lorsator.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.kimchangyoun.rootbeerFresh.RootBeer
import com.lorsator.app.analytics.AnalyticsProvider
import com.lorsator.app.core.providers.CoroutinesDispatcherProvider
import com.lorsator.app.logging.LoggingProvider

import kotlinx.coroutines.launch

/**
 * App-wide checks run from the main screen: the root check is reported as a user property to
 * analytics and to logging.
 */
class LorsatorApplicationViewModel(
    private val analyticsProvider: AnalyticsProvider,
    private val loggingProvider: LoggingProvider,
    private val rootBeer: RootBeer,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
) : ViewModel() {

    fun trackIfDeviceIsRooted() {
        // RootBeer reads files and runs commands, so the check stays off the main thread.
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            val isRooted = rootBeer.isRooted.toString()
            analyticsProvider.setUserProperty(USER_PROPERTY_IS_ROOTED, isRooted)
            loggingProvider.setUserProperty(USER_PROPERTY_IS_ROOTED, isRooted)
        }
    }

    companion object {
        const val USER_PROPERTY_IS_ROOTED = "is_rooted"
    }
}
