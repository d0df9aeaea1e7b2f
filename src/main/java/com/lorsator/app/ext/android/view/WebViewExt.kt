/*
 * Runs JavaScript in a WebView as a javascript: URL that holds the code until DOMContentLoaded
 * while the page is still loading. The method and event helpers turn double quotes in their
 * parameters into single quotes, then pass isSafe so that their own quotes stay.
 */
package com.lorsator.app.ext.android.view

import android.webkit.WebView

import timber.log.Timber

const val JAVASCRIPT_DISPATCH_EVENT_FORMAT = "document.dispatchEvent(new CustomEvent('%s', { 'detail': { %s } }));"
val JAVASCRIPT_SCRIPT_FORMAT =
    "javascript:function onDOMReadyInAndroid(fn) {\n    var d = document;\n    (d.readyState == 'loading') ? d.addEventListener('DOMContentLoaded', fn) : fn();\n};\n\nonDOMReadyInAndroid(() => { %s });"

@Suppress("unused")
fun WebView.executeJavascript(javascript: String, isSafe: Boolean = false) {
    val script = if (!isSafe) {
        javascript.replace("\"","'")
    } else {
        javascript
    }
    Timber.d("Executing Javascript: $script")
    // A blank script throws IllegalArgumentException, but only after it has been logged.
    require(script.isNotBlank())
    loadUrl(
        String.format(
            JAVASCRIPT_SCRIPT_FORMAT,
            script
        )
    )
}

@Suppress("unused")
fun WebView.executeJavascriptMethod(method: String, params: String) {
    // With method show and params a"b, this runs show("a'b").
    executeJavascript("$method(\"${params.replace("\"","'")}\")", true)
}

@Suppress("unused")
fun WebView.sendJavascriptEvent(name: String, params: String) {
    executeJavascript(
        String.format(
            JAVASCRIPT_DISPATCH_EVENT_FORMAT,
            name,
            params.replace("\"","'")
        ),
        isSafe = true
    )
}
