/*
 * Hosts the app's single full-screen WebView, loading the page from a configuration fetched
 * through MainViewModel and bridging it to native features. Configuration results drive the flow:
 * on success the WebView's settings are applied and loadUrl builds the URL from serverUrl and
 * path, while navigation directions and attribution results load it again later. webViewStatus
 * moves to LOADING on each load, to LOADED on the page's first remove-splash event and to ERROR on
 * a main-frame failure, and several features wait on it: the tracking-id injection, the organic
 * install offer and the fully-interactive trace. The page calls native code through
 * MainJavascriptInterface, and native code answers through the executeJavascript helpers. Page
 * requests to open a new window are shown in a second WebView inside a full-screen dialog.
 */
package com.lorsator.app

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebView.WebViewTransport
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultRegistry
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManager
import com.lorsator.app.analytics.AnalyticsProvider
import com.lorsator.app.authentication.AuthenticationViewModel
import com.lorsator.app.binding.BoundActivity
import com.lorsator.app.calendar.CalendarEventListener
import com.lorsator.app.calendar.CalendarProvider
import com.lorsator.app.core.models.UIResult
import com.lorsator.app.core.providers.CoroutinesDispatcherProvider
import com.lorsator.app.databinding.ActivityMainBinding
import com.lorsator.app.debug.SettingAppActivity
import com.lorsator.app.deeplink.DeepLinkHandler
import com.lorsator.app.dialogs.ConfigurationFailedDialogFragment
import com.lorsator.app.dialogs.EnableBiometricAuthenticationDialogFragment
import com.lorsator.app.dialogs.WebLoadFailedFragment
import com.lorsator.app.dialogs.WebLoadFailedFragment.OnReloadClickListener
import com.lorsator.app.dialogs.organic.OrganicInstallOfferDialogFragment
import com.lorsator.app.ext.android.view.executeJavascript
import com.lorsator.app.ext.android.view.executeJavascriptMethod
import com.lorsator.app.ext.android.view.sendJavascriptEvent
import com.lorsator.app.firebase.FirebasePerformanceTraces.errorLoadingTrace
import com.lorsator.app.firebase.FirebasePerformanceTraces.firstPaintTrace
import com.lorsator.app.firebase.FirebasePerformanceTraces.fullyInteractiveTrace
import com.lorsator.app.firebase.FirebasePerformanceTraces.startupTrace
import com.lorsator.app.navigation.web.WebNavigationDirection
import com.lorsator.app.pribelix.JS_OL_SET_TRACKING_ID
import com.lorsator.app.pribelix.PribeLixListener
import com.lorsator.app.pribelix.PribeLixProvider
import com.lorsator.app.security.PermissionManager
import com.lorsator.app.utils.observers.EventObserver
import com.lorsator.app.utils.observers.EventObserverUIResult
import com.lorsator.app.web.models.LorsatorWebEvent
import com.lorsator.app.web.webview.LorsatorWebChromeClient
import com.lorsator.app.web.webview.LorsatorWebViewClient
import com.lorsator.app.web.webview.LorsatorWebViewConstants.WEB_ADDITIONAL_HEADERS
import com.lorsator.app.web.webview.LorsatorWebViewStatus
import com.lorsator.data.core.parser.createMoshiInstance
import com.lorsator.data.core.parser.ext.toJson
import com.lorsator.domain.wrapper.configuration.helper.ConfigurationHelper
import com.lorsator.domain.wrapper.configuration.models.Configuration
import com.lorsator.presentation.ktx.android.navigate
import com.lorsator.presentation.ktx.legacy.android.showMessage
import com.lorsator.presentation.ktx.legacy.android.view.fadeOut
import com.lorsator.update.ui.NewAvailableUpdateActivity
import com.pribelix.android.sdk.content.interstitial.Placement
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class MainActivity : BoundActivity<ActivityMainBinding>() {

    companion object {
        /**
         * Fade-out duration passed to fadeOut for both the animation view and its background.
         */
        private const val LOADING_ANIMATION_FADE_OUT_DURATION = 300L
        /**
         * Poll interval in milliseconds, as taken by delay, while the tracking-id coroutine waits
         * for webViewStatus to become LOADED.
         */
        private const val OL_DELAY_UNTIL_WEB_LOADED = 200L
    }

    private val applicationViewModel: LorsatorApplicationViewModel by viewModel()
    internal val mainViewModel: MainViewModel by viewModel()
    private val mainWebViewModel: MainWebViewModel by viewModel()
    private val authenticationViewModel: AuthenticationViewModel by viewModel()
    private val configurationHelper: ConfigurationHelper by inject()
    private val reviewManager: ReviewManager by inject()
    private val pribeLixProvider: PribeLixProvider by inject()
    /**
     * Null until a configuration arrives; loadUrl does nothing while this is null or blank, so
     * earlier load triggers are dropped.
     */
    private var serverUrl: String? = null

    /**
     * Built on first access, which is configureJavaScriptInterfaces during onCreate. The same
     * instance later receives onUserInfoUpdated, so the calendar listener set there stays
     * attached.
     */
    private val mainJavascriptInterface: MainJavascriptInterface by lazy {
        MainJavascriptInterface(
            this,
            getKoinScope().get<AnalyticsProvider>(),
            authenticationViewModel,
            getKoinScope().get<CalendarProvider>(),
            getKoinScope().get<ConfigurationHelper>(),
            getKoinScope().get<PermissionManager>(),
            getKoinScope().get<CoroutinesDispatcherProvider>()
        )
    }

    /**
     * Built on first access in configureWebView. Its onCreateWindow callback is what serves
     * window-opening requests from the page.
     */
    private val lorsatorWebChromeClient: LorsatorWebChromeClient by lazy {
        configureLorsatorRedirectWebChromeClient(activityResultRegistry, getKoinScope().get<PermissionManager>())
    }

    /**
     * Holds the dialog for the most recent popup window. Each onCreateWindow replaces it, and the
     * popup's close callback dismisses whatever dialog is held at that moment.
     */
    internal var paymentDialog: Dialog? = null

    /**
     * Local path passed to buildUrlToLoad. It stays empty until a LocalPath direction sets it, and
     * it is kept for every later load, including the reload after attribution arrives.
     */
    private var path: String = ""

    /**
     * Read from other classes as well as here. Only loadUrl, the reload button and the web client
     * callbacks change it.
     */
    internal var webViewStatus: LorsatorWebViewStatus = LorsatorWebViewStatus.NOT_STARTED

    override fun bind(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * configureWebView runs before any observer can call loadUrl, so the JavaScript interface and
     * clients are in place for the first request. startupTrace starts here and ends in loadUrl.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applicationViewModel.trackIfDeviceIsRooted()

        configureWebView()

        startupTrace.start()

        // Opens the settings screen only when development features are enabled, but returns true
        // in every case, so the long press is always consumed. The WebView forwards its own long
        // clicks here.
        binding.mainContent.setOnLongClickListener {
            if (mainViewModel.isDevelopmentFeatureEnabled()) {
                Timber.d("Long Clicked")
                startActivity(Intent(this, SettingAppActivity::class.java))
            }
            true
        }

        mainViewModel.askForNotificationsPermission(this)

        // Placement strings that Placement.fromString cannot map return null and are silently
        // ignored.
        mainViewModel.pribeLixListener = (object : PribeLixListener {
            override fun onDisplayInterstitial(placementString: String) {
                Placement.fromString(placementString)?.let {
                    pribeLixProvider.displayInterstitial(it, this@MainActivity)
                }
            }
        })

        mainViewModel.configurationLiveData.observe(this, EventObserverUIResult { uiResult ->
            when (uiResult) {
                is UIResult.Success -> onConfigurationReceived(uiResult.data)
                is UIResult.Failure -> {
                    // On failure the error dialog is shown and the animation only pauses, so its
                    // background stays visible behind the dialog.
                    navigate(ConfigurationFailedDialogFragment.newInstance())
                    pauseLoadingAnimation()
                }
                is UIResult.InProgress -> playLoadingAnimation()
            }
        })

        // Each successful tracking id starts a coroutine that checks the status every 200 ms. The
        // loop ends only when the status becomes LOADED or when lifecycleScope is cancelled, so
        // the JavaScript call never reaches a page that has not finished loading.
        mainViewModel.originalTrackingId.observe(this) { trackingIdResult ->
            trackingIdResult.peekSuccessOrNull()?.let { trackingId ->
                lifecycleScope.launch {
                    while (webViewStatus != LorsatorWebViewStatus.LOADED) {
                        delay(OL_DELAY_UNTIL_WEB_LOADED)
                    }
                    binding.webView.executeJavascriptMethod(JS_OL_SET_TRACKING_ID, trackingId)
                }
            }
        }

        // markAppRateAsPrompted runs only if both requestReview and launchReview return without
        // throwing. Any exception is logged, and the prompt is then not marked.
        mainViewModel.showAppRate.observe(this) { showAppRate ->
            if (showAppRate) {
                lifecycleScope.launch {
                    runCatching {
                        val reviewInfo = reviewManager.requestReview()
                        reviewManager.launchReview(this@MainActivity, reviewInfo)
                        mainViewModel.markAppRateAsPrompted()
                    }.onFailure {
                        Timber.e(it, "Error opening review prompt")
                    }
                }
            }
        }

        authenticationViewModel.showEnableBiometricPrompt.observe(this, EventObserver { show ->
            if (show) {
                navigate(EnableBiometricAuthenticationDialogFragment.newInstance())
            }
        })

        authenticationViewModel.showBiometricLoginPrompt.observe(this, EventObserver { show ->
            if (show) {
                showBiometricLoginDialog()
            }
        })

        // Sends the launch intent through the same deep-link path as intents that arrive later.
        onNewIntent(intent)

        // Collects for as long as lifecycleScope lives. Each emitted update starts a new
        // NewAvailableUpdateActivity.
        lifecycleScope.launch {
            mainViewModel.availableUpdateFlow.collect { newAvailableUpdate ->
                startActivity(NewAvailableUpdateActivity.createIntent(this@MainActivity, newAvailableUpdate))
            }
        }
    }

    /**
     * Callbacks run on the main executor and are forwarded to the view model. Tapping the negative
     * button arrives as onAuthenticationError, as do cancellations and lockouts.
     * onAuthenticationFailed reports an attempt that was not recognised, and the prompt stays open
     * after it.
     */
    private fun showBiometricLoginDialog() {
        val executor = ContextCompat.getMainExecutor(this)
        val biometricPrompt = BiometricPrompt(
            this, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    authenticationViewModel.errorAuthenticatingWithBiometric(errorCode, errString)
                }

                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult
                ) {
                    super.onAuthenticationSucceeded(result)
                    authenticationViewModel.authenticateWithBiometric()
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    authenticationViewModel.failureAuthenticatingWithBiometric()
                }
            })

        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.biometric_authentication_dialog_title))
            .setSubtitle(getString(R.string.biometric_authentication_dialog_subtitle))
            .setNegativeButtonText(getString(R.string.biometric_authentication_dialog_negative_button_title))
            .build()

        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * Settings are applied before loadUrl so the first request already carries the configured user
     * agent and JavaScript is on. The observers below are registered inside this method, so they
     * are attached only after a configuration has been received.
     */
    fun onConfigurationReceived(configuration: Configuration) {
        if (configurationHelper.isTestingApp()) showMessage("Debug Mode Activated:\n" + configuration.url)

        // JavaScript must be enabled for the JavaScript interface and for the executeJavascript
        // calls to work.
        binding.webView.settings.apply {
            javaScriptEnabled = true
            userAgentString = configurationHelper.getUserAgent(configuration)
            databaseEnabled = true
            domStorageEnabled = true
        }

        serverUrl = configuration.url
        loadUrl()

        Timber.d("ServerUrl: ${configuration.url}")
        Timber.d("User-Agent: ${binding.webView.settings.userAgentString}")
        Timber.d("Locale Display Name: ${configurationHelper.getLocaleString()}")

        // When attribution arrives, the offer is checked and the page is loaded again with the
        // current serverUrl and path. The offer shows only if the page is already LOADED at that
        // time.
        mainViewModel.adjustAttributionLiveData.observe(
            this,
            EventObserver {
                Timber.d("URL is going to be loaded once Adjust parameters received")
                showOrganicInstallOfferIfApplies()
                loadUrl()
            }
        )

        // A LocalPath stores the path and reloads the whole page, while a JsAction runs script in
        // the current page without navigating.
        mainWebViewModel.webDirections.observe(this, EventObserver { direction ->
            when (direction) {
                is WebNavigationDirection.LocalPath -> {
                    path = direction.path
                    loadUrl()
                }

                is WebNavigationDirection.JsAction -> {
                    binding.webView.executeJavascript(direction.action)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        mainViewModel.onAppInForeground()
    }

    /**
     * The incoming intent is set as current while the deep link is processed. Afterwards it is
     * replaced with an empty Intent, so later reads of intent no longer see the deep link.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        processDeepLink(intent)
        setIntent(Intent())
    }

    @Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) binding.webView.goBack()
    }

    /**
     * The menu and search keys open the web app's menu. Back is routed to onBackPressed and
     * consumed, and every other key goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_SEARCH -> {
                mainWebViewModel.openAppMenu()
                true
            }
            KeyEvent.KEYCODE_BACK -> {
                onBackPressed()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * On a window request, a new zoomable, JavaScript-enabled WebView is shown in a full-screen
     * dialog. It is then handed to the page through WebViewTransport, and msg.sendToTarget makes
     * the popup content load in it. Its own chrome client dismisses the dialog when the page
     * closes the window.
     */
    private fun configureLorsatorRedirectWebChromeClient(activityResultRegistry: ActivityResultRegistry, permissionManager: PermissionManager): LorsatorWebChromeClient {
        return LorsatorWebChromeClient(activityResultRegistry, permissionManager,
            onCreateWindow = { msg ->
                val newWebView = WebView(this@MainActivity).apply {
                    settings.javaScriptEnabled = true
                    settings.setSupportZoom(true)
                    settings.builtInZoomControls = true
                }
                val transport = msg.obj as WebViewTransport
                paymentDialog = Dialog(
                    this@MainActivity,
                    com.lorsator.ui.R.style.Theme_Lorsator_Dialog_FullScreen
                )
                paymentDialog?.apply {
                    setContentView(newWebView)
                    show()
                }
                transport.webView = newWebView
                msg.sendToTarget()
                newWebView.webChromeClient =
                    LorsatorWebChromeClient(activityResultRegistry, permissionManager,
                        onCloseWindow = {
                            paymentDialog?.dismiss()
                        },
                    )
                newWebView.webViewClient = object : WebViewClient() {
                    @Suppress("OVERRIDE_DEPRECATION")
                    @Deprecated(
                        "Deprecated in API 23",
                        ReplaceWith("shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?)")
                    )
                    // Returning false from both the legacy and the request-based callback keeps
                    // every link inside the popup WebView.
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        url: String?
                    ): Boolean {
                        return false

                    }
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        return false
                    }
                }
            },
        )
    }

    /**
     * Interfaces are added here, before any page loads, because addJavascriptInterface only
     * affects pages loaded after the call.
     */
    private fun configureWebView() {
        configureJavaScriptInterfaces()
        binding.webView.apply {
            // Both settings are needed for window-opening requests from the page to reach
            // onCreateWindow.
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.setSupportMultipleWindows(true)
            webChromeClient = lorsatorWebChromeClient
            // Sends WebView long presses to mainContent, so the development settings shortcut
            // works over the page.
            setOnLongClickListener {
                binding.mainContent.performLongClick()
            }

            // Session cookies are cleared each time this runs, with no completion callback, and
            // third-party cookies are allowed for this WebView only.
            CookieManager.getInstance().also {
                it.removeSessionCookies(null)
                it.setAcceptThirdPartyCookies(this, true)
            }

            webViewClient = object : LorsatorWebViewClient() {
                override fun onLorsatorWebEvent(lorsatorWebEvent: LorsatorWebEvent) {
                    // The change to LOADED happens once per load, on the first remove-splash event
                    // while LOADING. Later splash events skip this block.
                    if (webViewStatus == LorsatorWebViewStatus.LOADING && lorsatorWebEvent.type.isRemoveSplashScreen) {
                        webViewStatus = LorsatorWebViewStatus.LOADED
                        stopLoadingAnimation()
                        firstPaintTrace.stop()
                        showOrganicInstallOfferIfApplies()
                    }
                    if (lorsatorWebEvent.type.isUpdateInfo) {
                        mainJavascriptInterface.onUserInfoUpdated()
                    }
                    // Every event reaches both view models, whatever the current status.
                    mainViewModel.manageLorsatorEvent(lorsatorWebEvent)
                    authenticationViewModel.manageLorsatorEvent(lorsatorWebEvent)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    // fullyInteractiveTrace stops only if the splash event already arrived.
                    // trackLastUrl runs for every finished page.
                    if (webViewStatus == LorsatorWebViewStatus.LOADED) fullyInteractiveTrace.stop()
                    Timber.d("Finished loading web content: %s", url)
                    mainViewModel.trackLastUrl(url)
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    // Only main-frame failures show the error dialog; failed subresources such as
                    // images are ignored.
                    if (request != null && request.isForMainFrame) {
                        onError(request.url.toString())
                    }
                }

                @Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
                @Deprecated("Deprecated in Java")
                override fun onReceivedError(
                    view: WebView,
                    errorCode: Int,
                    description: String,
                    failingUrl: String
                ) {
                    // The legacy callback gives no frame information, so every error it reports is
                    // treated as a page failure.
                    onError(failingUrl)
                }

                // The reload button loads failingUrl directly with the extra headers, not a URL
                // rebuilt by buildUrlToLoad, and resets the status to LOADING so the splash event
                // can mark it LOADED again.
                private fun onError(failingUrl: String) {
                    errorLoadingTrace.stop()
                    webViewStatus = LorsatorWebViewStatus.ERROR
                    pauseLoadingAnimation()
                    val webLoadFailedFragment = WebLoadFailedFragment.newInstance()
                    webLoadFailedFragment.onReloadClickListener = (object : OnReloadClickListener {
                        override fun onReload() {
                            webViewStatus = LorsatorWebViewStatus.LOADING
                            playLoadingAnimation()
                            binding.webView.loadUrl(failingUrl, WEB_ADDITIONAL_HEADERS)
                        }
                    })
                    navigate(webLoadFailedFragment)
                }
            }
        }
    }

    private fun configureJavaScriptInterfaces() {
        mainJavascriptInterface.calendarEventListener = object : CalendarEventListener {
            override fun onLotteryAddedToCalendar(lotteryId: String, errorCode: Int) {
                val lotteryAddParams = createLotteryAddedParams(lotteryId, errorCode)
                binding.webView.sendJavascriptEvent(CalendarEventListener.METHOD_LOTTERY_ADDED, lotteryAddParams)
            }

            override fun onLotteryListUpdated(lotteryIds: List<String>) {
                binding.webView.executeJavascriptMethod(
                    method = CalendarEventListener.METHOD_LOTTERY_UPDATE,
                    params = lotteryIds.toJson(List::class.java, createMoshiInstance())
                )
            }
        }
        // The page reaches this object under INTERFACE_NAME once the next page has loaded.
        binding.webView.addJavascriptInterface(mainJavascriptInterface, MainJavascriptInterface.INTERFACE_NAME)
    }

    /**
     * Does nothing when serverUrl is null or blank. Otherwise each call restarts the load traces
     * and sets LOADING. The URL is built from serverUrl, path and isFirstRun, so the same path can
     * produce a different URL on a first run.
     */
    private fun loadUrl() {
        serverUrl?.takeIf {
            it.isNotBlank()
        }?.let {
            val urlToLoad =
                mainWebViewModel.buildUrlToLoad(serverUrl = it, path = path, mainViewModel.isFirstRun)
            startupTrace.stop()
            firstPaintTrace.start()
            fullyInteractiveTrace.start()
            errorLoadingTrace.start()
            webViewStatus = LorsatorWebViewStatus.LOADING
            binding.webView.loadUrl(urlToLoad, WEB_ADDITIONAL_HEADERS)
        }
    }

    private fun processDeepLink(intent: Intent) {
        DeepLinkHandler.parseIntent(intent)?.let { data -> mainViewModel.manageDeepLink(data, intent) }
    }

    /**
     * Shows both the background and the animation, which the pause and stop methods later hide.
     */
    internal fun playLoadingAnimation() {
        with(binding) {
            mainLoadingAnimationBg.visibility = View.VISIBLE
            mainLoadingAnimation.visibility = View.VISIBLE
            mainLoadingAnimation.playAnimation()
        }
    }

    /**
     * Used for failures. Only the animation fades, and the background stays visible behind the
     * error dialogs.
     */
    private fun pauseLoadingAnimation() {
        with(binding) {
            mainLoadingAnimation.pauseAnimation()
            mainLoadingAnimation.fadeOut(
                LOADING_ANIMATION_FADE_OUT_DURATION
            )
        }
    }

    /**
     * Used once the page is LOADED. The animation is cancelled and both views fade, revealing the
     * WebView.
     */
    private fun stopLoadingAnimation() {
        with(binding) {
            mainLoadingAnimation.cancelAnimation()
            mainLoadingAnimation.fadeOut(
                LOADING_ANIMATION_FADE_OUT_DURATION
            )
            mainLoadingAnimationBg.fadeOut(
                LOADING_ANIMATION_FADE_OUT_DURATION
            )
        }
    }

    /**
     * Runs both after the splash event and after attribution arrives. All three conditions must
     * hold at the moment of a call, so the offer appears on whichever of the two calls comes last
     * with the conditions met.
     */
    private fun showOrganicInstallOfferIfApplies() {
        val organicInstallOfferContent = mainViewModel.organicInstallOfferContent
        if (webViewStatus == LorsatorWebViewStatus.LOADED
            && mainViewModel.canShowOrganicInstallOffer()
            && organicInstallOfferContent != null
        ) {
            navigate(OrganicInstallOfferDialogFragment.newInstance(organicInstallOfferContent))
        }
    }
}
