/*
 * Turns interstitial actions into provider events and local web navigation. A click is logged with
 * its URL as the label and a close with an empty label, both under the given phash.
 */
package com.lorsator.app.pribelix.interstitials

import androidx.lifecycle.ViewModel
import com.lorsator.app.navigation.web.WebNavigationDirection
import com.lorsator.app.navigation.web.WebNavigator
import com.lorsator.app.pribelix.OTHER_LEVELS_ACTION_CLICK
import com.lorsator.app.pribelix.OTHER_LEVELS_ACTION_CLOSE
import com.lorsator.app.pribelix.PribeLixProvider

class PribeLixViewModel(
    private val pribeLixProvider: PribeLixProvider,
    private val webNavigator: WebNavigator
) : ViewModel() {
    /**
     * Wraps the path as a local-path direction for the web navigator.
     */
    fun navigateTo(path: String) {
        webNavigator.navigateTo(WebNavigationDirection.LocalPath(path))
    }

    fun trackClick(url: String, eventPhash: String?) {
        pribeLixProvider.registerEvent(OTHER_LEVELS_ACTION_CLICK, url, eventPhash)
    }

    fun trackClose(eventPhash: String?) {
        pribeLixProvider.registerEvent(OTHER_LEVELS_ACTION_CLOSE, "", eventPhash)
    }
}
