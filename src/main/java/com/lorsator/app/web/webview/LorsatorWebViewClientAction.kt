/*
 * A closed set of outcomes for a URL: let the WebView load it, compose mail, dial, hand off
 * externally, or report a web event.
 */
package com.lorsator.app.web.webview

import com.lorsator.app.web.models.LorsatorWebEvent

sealed class LorsatorWebViewClientAction {
    object Default : LorsatorWebViewClientAction()
    object Mail : LorsatorWebViewClientAction()
    object Phone : LorsatorWebViewClientAction()
    object External : LorsatorWebViewClientAction()
    data class Event(val lorsatorWebEvent: LorsatorWebEvent) : LorsatorWebViewClientAction()
}
