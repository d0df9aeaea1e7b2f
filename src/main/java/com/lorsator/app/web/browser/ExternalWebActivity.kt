/*
 * Shows the http or https address from the launching intent in a WebView under a toolbar, with a
 * progress indicator until the page is ready. When a page starts or finishes loading, a coroutine
 * asks ExternalWebViewModel whether the page is on the current server's host. If it is, scripts
 * hide the site header and its top margin, followed by a short wait. When a page finishes, the
 * progress indicator fades out and the WebView fades in after that step. onCreate checks the
 * intent address before loadOriginalUrl runs, and loadOriginalUrl relies on that check.
 */
package com.lorsator.app.web.browser

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorsator.app.binding.BoundActivity
import com.lorsator.app.databinding.ActivityWebviewExternalBinding
import com.lorsator.app.ext.android.view.executeJavascript
import com.lorsator.app.web.browser.ExternalWebConstants.DELAY_AFTER_SCRIPT
import com.lorsator.app.web.browser.ExternalWebConstants.FADE_IN_WEB_VIEW_DURATION
import com.lorsator.app.web.browser.ExternalWebConstants.SCRIPT_HIDE_HEADER
import com.lorsator.app.web.browser.ExternalWebConstants.SCRIPT_REMOVE_CONTENT_MARGIN_TOP
import com.lorsator.app.web.webview.LorsatorWebViewConstants
import com.lorsator.presentation.ktx.legacy.android.view.fadeIn
import com.lorsator.presentation.ktx.legacy.android.view.fadeOut
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExternalWebActivity : BoundActivity<ActivityWebviewExternalBinding>() {

    /**
     * Obtained through Koin, so the server url it caches lasts as long as the view model, across
     * page loads.
     */
    private val externalWebViewModel: ExternalWebViewModel by viewModel()

    override fun bind() = ActivityWebviewExternalBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // toHttpUrlOrNull yields null for missing data or a non-http(s) scheme, and the activity
        // then closes without loading anything.
        val originalUrl = intent.data?.toString()
            ?.toHttpUrlOrNull()
        if (originalUrl == null) {
            finish()
            return
        }

        setSupportActionBar(
            binding.externalWebToolbar
        )

        binding.externalWebView.apply {
            with(settings) {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
            }

            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // The scripts run as early as possible here, with the default no-op callback.
                    prepareWebViewForUrl(url)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // The fade waits until the scripts and their delay are done, so a matching
                    // page is never revealed with its header still showing.
                    prepareWebViewForUrl(url) {
                        binding.externalWebProgressIndicator.fadeOut()
                        binding.externalWebView.fadeIn(duration = FADE_IN_WEB_VIEW_DURATION)
                    }
                }
            }
        }

        loadOriginalUrl()
    }

    /**
     * Up navigation closes the screen rather than stepping back through the WebView history.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun prepareWebViewForUrl(url: String?, onFinished: () -> Unit = { }) {
        lifecycleScope.launch {
            // Each page event starts a coroutine that runs this block once resumed; a pause before it
            // finishes cancels it and the next resume runs it again. Once finished, it ends.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (externalWebViewModel.shouldHideLorsatorHeader(url)) {
                    binding.externalWebView.executeJavascript(SCRIPT_HIDE_HEADER)
                    binding.externalWebView.executeJavascript(SCRIPT_REMOVE_CONTENT_MARGIN_TOP)
                    delay(DELAY_AFTER_SCRIPT)
                }
                onFinished()
                // repeatOnLifecycle only returns once the lifecycle is destroyed, so cancelling
                // the enclosing launch is what stops the block being restarted.
                this@launch.cancel()
            }
        }
    }

    private fun loadOriginalUrl() {
        // Hidden again only by the fadeOut in onPageFinished.
        binding.externalWebProgressIndicator.visibility = View.VISIBLE
        // The !! cannot fail because onCreate already returned when the data was null, and the
        // unparsed string is what gets loaded.
        binding.externalWebView.loadUrl(
            intent.data?.toString()!!,
            LorsatorWebViewConstants.WEB_ADDITIONAL_HEADERS
        )
    }
}
