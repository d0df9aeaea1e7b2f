/*
 * Wraps WebNavigator so the access-denied dialog can send it a LocalPath built from an empty
 * string.
 */
package com.lorsator.app.dialogs.access

import androidx.lifecycle.ViewModel
import com.lorsator.app.navigation.web.WebNavigationDirection
import com.lorsator.app.navigation.web.WebNavigator

class AccessDeniedViewModel(
    private val webNavigator: WebNavigator
) : ViewModel() {

    fun redirectToHome() {
        webNavigator.navigateTo(WebNavigationDirection.LocalPath(""))
    }
}
