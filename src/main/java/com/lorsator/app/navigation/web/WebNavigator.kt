package com.lorsator.app.navigation.web

import androidx.lifecycle.LiveData

import com.lorsator.app.core.models.Event

/**
 * LiveData keeps the latest direction and redelivers it to new observers.
 */
interface WebNavigator {
    /** Used to request navigation to webview sub paths or JS method execution. */
    val directions: LiveData<Event<WebNavigationDirection>>

    /** Allows to navigate in web views.
     * Can be used to navigate to a sub path of the WebView or execute JS methods in the current WebView.
     */
    fun navigateTo(direction: WebNavigationDirection)
}
