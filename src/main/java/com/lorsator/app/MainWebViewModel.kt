package com.lorsator.app

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.lorsator.app.adjust.AdjustProvider
import com.lorsator.app.core.models.Event
import com.lorsator.app.navigation.web.WebNavigationDirection
import com.lorsator.app.navigation.web.WebNavigator

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Main WebView state: the shared navigator's directions and the URL each load uses.
 */
class MainWebViewModel(
    private val webNavigator: WebNavigator,
    private val adjustProvider: AdjustProvider,
) : ViewModel() {

    val webDirections: LiveData<Event<WebNavigationDirection>> = webNavigator.directions

    fun openAppMenu() {
        webNavigator.navigateTo(WebNavigationDirection.JsAction(JS_OPEN_APP_MENU))
    }

    /**
     * Joins server and path ("/x", "x" or "") with one slash, then adds the Adjust attribution
     * parameters and, on the first run only, the first-run flag.
     */
    fun buildUrlToLoad(serverUrl: String, path: String, isFirstRun: Boolean): String {
        val url = "${serverUrl.trimEnd('/')}/${path.trimStart('/')}"
        val params = adjustProvider.attributionParams +
            if (isFirstRun) mapOf(PARAM_FIRST_RUN to "true") else emptyMap()
        // A URL OkHttp cannot parse is loaded as joined, without parameters.
        return url.toHttpUrlOrNull()?.newBuilder()
            ?.apply { params.forEach { (key, value) -> addQueryParameter(key, value) } }
            ?.build()?.toString() ?: url
    }

    companion object {
        const val JS_OPEN_APP_MENU = "dla.nativeApp.openMenu()"
        const val PARAM_FIRST_RUN = "firstrun"
    }
}
