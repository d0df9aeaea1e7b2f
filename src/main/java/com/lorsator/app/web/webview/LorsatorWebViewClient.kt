/*
 * Routes each URL a WebView is about to load or has started loading. The URL is classified into a
 * LorsatorWebViewClientAction, which is then sent to the mail helper, to the external-activity
 * launcher, or to the subclass's onLorsatorWebEvent callback. Both WebView hooks run the same
 * classify-then-dispatch path. Any action other than Default keeps the WebView from loading that
 * URL itself.
 */
package com.lorsator.app.web.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.MailTo
import com.lorsator.app.web.models.LorsatorWebEvent
import com.lorsator.presentation.ktx.android.sendEmailFromUrl
import com.lorsator.presentation.ktx.android.startExternalActivity
import timber.log.Timber

abstract class LorsatorWebViewClient : WebViewClient() {

    abstract fun onLorsatorWebEvent(lorsatorWebEvent: LorsatorWebEvent)

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        Timber.d("[shouldOverrideUrlLoading]: %s", url)
        val action = parseLorsatorWebViewClientAction(url)
        onLorsatorWebViewClientAction(view.context, action, url)
        // Returning true for a handled action tells the WebView not to load the URL, while Default
        // lets it load normally.
        return action != LorsatorWebViewClientAction.Default
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        Timber.d("[onPageStarted]: %s", url)
        val action = parseLorsatorWebViewClientAction(url)
        onLorsatorWebViewClientAction(view.context, action, url)
        // This hook cannot cancel navigation through its return value, so a handled URL that still
        // gets here is stopped explicitly.
        if (action != LorsatorWebViewClientAction.Default) view.stopLoading()
    }

    internal fun parseLorsatorWebViewClientAction(url: String): LorsatorWebViewClientAction =
        runCatching {
            val uri = Uri.parse(url)
            when {
                MailTo.isMailTo(uri) -> LorsatorWebViewClientAction.Mail
                uri.scheme == "tel" -> LorsatorWebViewClientAction.Phone
                // getQueryParameter throws on opaque URIs, so isHierarchical is checked first.
                uri.isHierarchical &&
                        uri.getQueryParameter(QUERY_PARAM_FORCE_LEAVE_CONTAINER_APP) == QUERY_VALUE_FORCE_LEAVE_CONTAINER_APP ->
                    LorsatorWebViewClientAction.External
                uri.scheme == "bankid" -> LorsatorWebViewClientAction.External
                uri.scheme == "market" -> LorsatorWebViewClientAction.External
                else -> LorsatorWebEvent.from(url)?.let { LorsatorWebViewClientAction.Event(it) }
                    ?: LorsatorWebViewClientAction.Default
            }
        }.getOrElse {
            Timber.e(it, "LorsatorWebViewClient - Failed parsing action on $url")
            LorsatorWebViewClientAction.Default
        }

    @Suppress("NestedBlockDepth")
    private fun onLorsatorWebViewClientAction(
        context: Context,
        lorsatorWebViewClientAction: LorsatorWebViewClientAction,
        url: String
    ) {
        // Phone and External both launch the same ACTION_VIEW intent, and Default does nothing.
        when (lorsatorWebViewClientAction) {
            is LorsatorWebViewClientAction.Event -> {
                Timber.d("URL: %s - tracking event captured from website", url)
                onLorsatorWebEvent(lorsatorWebViewClientAction.lorsatorWebEvent)
            }
            is LorsatorWebViewClientAction.Mail -> {
                Timber.d("Mail link recognized.")
                context.sendEmailFromUrl(url)
            }
            is LorsatorWebViewClientAction.Phone -> {
                Timber.d("Phone link recognized.")
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context.startExternalActivity(intent)
            }
            is LorsatorWebViewClientAction.External -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context.startExternalActivity(intent)
            }
            else -> Unit
        }
    }

    /**
     * A hierarchical URL carrying flca=true is opened outside the app.
     */
    companion object {
        const val QUERY_PARAM_FORCE_LEAVE_CONTAINER_APP = "flca"
        const val QUERY_VALUE_FORCE_LEAVE_CONTAINER_APP = "true"
    }
}
