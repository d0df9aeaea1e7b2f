package com.lorsator.app.pribelix.interstitials

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.lorsator.app.binding.BoundActivity
import com.lorsator.app.databinding.OlInterstitialActivityBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class OLInterstitialActivity : BoundActivity<OlInterstitialActivityBinding>() {

    /**
     * Assigning true shows both the WebView and the dismiss image. The initial false never runs
     * the setter, so the starting visibility comes from the layout.
     */
    private var contentLoaded = false
        set(value) {
            field = value
            binding.webView.visibility = if (!value) View.INVISIBLE else View.VISIBLE
            binding.dismissInterstitialImage.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }

    private val olViewModel: PribeLixViewModel by viewModel()

    override fun bind(): OlInterstitialActivityBinding {
        return OlInterstitialActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setup runs on every creation, so a recreated activity reloads its content and listeners.
        setUpView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpView() {
        // If either extra is missing, setup stops before any listener is attached or any content
        // is loaded.
        val htmlContent = intent.extras?.getString("htmlContent") ?: return
        val phash = intent.extras?.getString("pHash") ?: return
        binding.dismissInterstitialImage.setOnClickListener {
            olViewModel.trackClose(phash)
            finish()
        }
        val webView = binding.webView
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            @RequiresApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A null request or URL becomes an empty string. It is still tracked, and once the
                // content has loaded it matches no prefix, so the WebView handles it.
                return shouldOverrideUrlLoading(request?.url?.toString() ?: "")
            }

            @Deprecated("Deprecated in API 23")
            @Suppress("deprecation")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return shouldOverrideUrlLoading(url)
            }

            @Deprecated("Deprecated in API 23")
            @Suppress("DEPRECATION")
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                Timber.e("Error loading interstitial content: $description")
            }

            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                Timber.e("Error loading interstitial content: ${error?.description ?: ""}")
            }

            private fun shouldOverrideUrlLoading(url: String): Boolean {
                // Tracking happens before the load check, so attempts that are blocked are tracked
                // too.
                olViewModel.trackClick(url, phash)
                // Navigation is blocked until the content has finished loading
                var consumeEvent = true
                // Returning true stops the WebView from loading the URL. Only after the content
                // loads can an unmatched URL return false and load normally.
                if (contentLoaded) {
                    when {
                        url.startsWith("pribelix://") -> {
                            handleUserInteraction(url)
                        }
                        // Internally mapped links
                        url.startsWith("ltl") -> {
                            handleUserInteraction(url)
                        }
                        else -> consumeEvent = false
                    }
                }
                return consumeEvent
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Progress can reach 100 more than once, and this guard runs the visibility setter
                // only the first time.
                if (newProgress == 100 && !contentLoaded) {
                    contentLoaded = true
                }
            }
        }
        // The asset base URL lets relative references in the HTML resolve to files in the app's
        // assets folder.
        webView.loadDataWithBaseURL(LOAD_ASSETS_URL, htmlContent, HTML_MIME_TYPE, ENCODING_UTF8, null)
    }

    private fun handleUserInteraction(url: String) {
        when {
            // This branch is checked first, so an ltl URL ending in this suffix also just closes
            // without navigating.
            url.endsWith(IN_APP_PURCHASE_SUFFIX) -> {
                // Just close
                finish()
            }
            url.startsWith("ltl") -> {
                val path = url.substring(6)
                if (path.isNotEmpty()) {
                    olViewModel.navigateTo(path)
                }
                finish()
            }
        }
    }

    companion object {
        private const val ENCODING_UTF8 = "UTF-8"
        private const val HTML_MIME_TYPE = "text/html"
        private const val LOAD_ASSETS_URL = "file:///android_asset/"
        private const val IN_APP_PURCHASE_SUFFIX = "in-app.purchase"
    }

}
