/*
 * Load states of a WebView page, ending either loaded or in error.
 */
package com.lorsator.app.web.webview

enum class LorsatorWebViewStatus {
    NOT_STARTED, LOADING, LOADED, ERROR
}
