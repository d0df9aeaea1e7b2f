/*
 * Extra request headers that send the app locale as Accept-Language.
 */
package com.lorsator.app.web.webview

import com.lorsator.app.config.LocaleUtils

object LorsatorWebViewConstants {
    val WEB_ADDITIONAL_HEADERS = mapOf("Accept-Language" to LocaleUtils.locale.toString())
}
