/*
 * Coordinates the main screen's startup and its reactions to web events, deep links and the
 * app-rate prompt. On creation it initialises remote config on the IO dispatcher, records
 * first-run data, then triggers the configuration load. Each successful configuration updates
 * logging and tracking and is kept in currentConfiguration, which manageLorsatorEvent reads to
 * decide on review prompts. Remote config values also gate the organic install offer, the tracking
 * service URL and the development-feature flag. UI state flows out through LiveData that is built
 * lazily with switchMap and triggered by posting Unit.
 */
package com.lorsator.app

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.adjust.sdk.AdjustAttribution
import com.lorsator.app.adjust.AdjustProvider
import com.lorsator.app.adjust.ext.isOrganic
import com.lorsator.app.analytics.AnalyticsProvider
import com.lorsator.app.apprate.AppRateProvider
import com.lorsator.app.calendar.buildAnalyticsEventOnUrlClicked
import com.lorsator.app.core.models.Event
import com.lorsator.app.core.models.UIResult
import com.lorsator.app.core.models.toUIResult
import com.lorsator.app.core.providers.CoroutinesDispatcherProvider
import com.lorsator.app.dialogs.organic.models.OrganicInstallOfferContent
import com.lorsator.app.logging.LoggingProvider
import com.lorsator.app.models.deeplink.DeepLink
import com.lorsator.app.models.deeplink.DeepLinkType
import com.lorsator.app.navigation.web.WebNavigationDirection
import com.lorsator.app.navigation.web.WebNavigator
import com.lorsator.app.pribelix.EVENT_IS_REGISTERED
import com.lorsator.app.pribelix.PribeLixListener
import com.lorsator.app.pribelix.PribeLixProvider
import com.lorsator.app.tracking.USER_TRACKING_PROPERTY_COUNTRY
import com.lorsator.app.tracking.USER_TRACKING_PROPERTY_CUSTOM_FIRST_OPEN_TIME
import com.lorsator.app.tracking.buildAnalyticsEventDeposit
import com.lorsator.app.tracking.buildAnalyticsEventOnOrganicInstall
import com.lorsator.app.tracking.buildAnalyticsEventOnRegistration
import com.lorsator.app.web.models.LorsatorWebEvent
import com.lorsator.app.web.models.LorsatorWebEventParameters
import com.lorsator.domain.core.ext.isNotBlank
import com.lorsator.domain.wrapper.configuration.models.Configuration
import com.lorsator.domain.wrapper.configuration.usecases.GetConfigurationReactiveUseCase
import com.lorsator.domain.wrapper.settings.models.InstallationData
import com.lorsator.domain.wrapper.settings.usecases.GetInstallationDataReactiveUseCase
import com.lorsator.domain.wrapper.settings.usecases.MarkAppAsRunAsyncUseCase
import com.lorsator.presentation.ktx.language.asLiveData
import com.lorsator.remote.config.LorsatorRemoteConfig
import com.lorsator.tracking.Tracking
import com.lorsator.tracking.models.GaClickTrackingEvent
import com.lorsator.update.LorsatorUpdateManager
import com.lorsator.update.ui.AvailableUpdateUI

import java.time.OffsetDateTime
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class MainViewModel(
    private val getConfigurationReactiveUseCase: GetConfigurationReactiveUseCase,
    private val getInstallationDataReactiveUseCase: GetInstallationDataReactiveUseCase,
    private val markAppAsRunAsyncUseCase: MarkAppAsRunAsyncUseCase,
    private val adjustProvider: AdjustProvider,
    private val analyticsProvider: AnalyticsProvider,
    private val appRateProvider: AppRateProvider,
    private val loggingProvider: LoggingProvider,
    private val lorsatorRemoteConfig: LorsatorRemoteConfig,
    private val pribeLixProvider: PribeLixProvider,
    private val tracking: Tracking,
    private val webNavigator: WebNavigator,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
) : ViewModel() {

    var _isFirstRun = AtomicBoolean(false)
    /**
     * Reading this consumes the flag: the first read after it is set to true returns true and
     * resets it, so every later read returns false until markAppAsRunBeforeFetchingConfig sets it
     * again.
     */
    val isFirstRun: Boolean
        get() = _isFirstRun.getAndSet(false)

    private val _availableUpdateFlow = MutableLiveData<Unit>()

    /**
     * Nothing is emitted until init posts to _availableUpdateFlow after remote config init.
     * switchMap then subscribes to the update manager's flow, and each new post replaces the
     * earlier subscription.
     */
    val availableUpdateFlow: Flow<AvailableUpdateUI> = _availableUpdateFlow.switchMap {
        LorsatorUpdateManager.getInstance().availableUpdateFlow.asLiveData(
            viewModelScope,
            coroutinesDispatcherProvider.io
        )
    }.asFlow()

    private val _configurationLiveData = MutableLiveData<Unit>()

    ///////////// Configuration /////////////
    val configurationLiveData: LiveData<Event<UIResult<Configuration>>> =
        _configurationLiveData.switchMap {
            // Each post from fetchConfiguration restarts the use case stream, because switchMap
            // drops the previous source.
            getConfigurationReactiveUseCase.execute(Unit).map { result ->

                result.peekSuccessOrNull()?.let { configuration ->
                    loggingProvider.setMarket(configuration.market)
                    // These side effects run only for success results. Failures pass straight
                    // through as a UIResult and leave logging, tracking and currentConfiguration
                    // unchanged.
                    tracking.setAppLocale(configuration.locale)
                    tracking.setDomainUrl(configuration.url)

                    // manageLorsatorEvent reads the review settings from this value, so app-rate
                    // prompts stay off until a configuration has loaded successfully.
                    currentConfiguration = configuration
                }

                Event(result.toUIResult())
            }.onStart {
                // Observers get an InProgress state before the first real result of each fetch.
                emit(Event(UIResult.InProgress()))
            }.asLiveData(viewModelScope, coroutinesDispatcherProvider.computation)
        }

    init {
        // Order matters. Remote config is initialised first because setTrackingUrl reads from it
        // afterwards. First-run bookkeeping also finishes before fetchConfiguration posts the
        // configuration trigger. Everything here runs off the main thread, which is why the
        // LiveData updates use postValue.
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            lorsatorRemoteConfig.init()
            _availableUpdateFlow.postValue(Unit)
            markAppAsRunBeforeFetchingConfig()
            savePribeLixOriginalTrackingId()
            sendDeviceTokenToAdjust()
            setTrackingUrl()
        }
    }

    private suspend fun markAppAsRunBeforeFetchingConfig() {
        // Only the first emission is used. If the stream is empty or that emission is not a
        // success, installationData is null and the run counts as not first.
        val installationData: InstallationData? = getInstallationDataReactiveUseCase
            .execute(Unit)
            .firstOrNull()
            ?.peekSuccessOrNull()
        _isFirstRun.set(installationData?.isFirstRun == true)

        if (_isFirstRun.get()) {
            // The same timestamp feeds both the user property and the stored mark, so the two
            // agree. An instant 90 seconds after the epoch, for example, is sent as "90".
            val installationTimestamp = OffsetDateTime.now()

            analyticsProvider.setUserProperty(
                USER_TRACKING_PROPERTY_CUSTOM_FIRST_OPEN_TIME,
                installationTimestamp.toEpochSecond().toString()
            )

            markAppAsRunAsyncUseCase.execute(params = MarkAppAsRunAsyncUseCase.Params(installationTimestamp))
        }
        // Reached on every run, first or not.
        fetchConfiguration()
    }

    fun fetchConfiguration() {
        // postValue may be called from any thread. Posts made before the main thread handles them
        // coalesce into a single dispatch.
        _configurationLiveData.postValue(Unit)
    }

    ////////////// Organic Install Offer Dialog //////////////
    val adjustAttributionLiveData: LiveData<Event<AdjustAttribution>> = adjustProvider.attributionLiveData.map {
        // LiveData.map runs only while this LiveData is observed. An organic-install analytics
        // event is sent for each organic attribution that arrives during that time.
        if (it.peekContent().isOrganic()) {
            analyticsProvider.send(buildAnalyticsEventOnOrganicInstall())
        }
        it
    }
    /**
     * Set only by markOrganicInstallOfferAsShown and never cleared here, so the offer can be
     * allowed at most once per ViewModel instance.
     */
    var _hasOrganicInstallOfferBeenShown = AtomicBoolean(false)
    val hasOrganicInstallOfferBeenShown: Boolean
        get() = _hasOrganicInstallOfferBeenShown.get()
    val organicInstallOfferContent: OrganicInstallOfferContent?
        get() {
            // The content is read from remote config on every access, even when it is then
            // discarded.
            val organicInstallOfferContent: OrganicInstallOfferContent? = lorsatorRemoteConfig.getValueOrNull(
                "organicInstallOfferContent",
                OrganicInstallOfferContent::class
            )

            // Returns null when the offer is not allowed or when remote config has no value for
            // the key.
            return if (canShowOrganicInstallOffer()) {
                organicInstallOfferContent
            } else null
        }

    fun canShowOrganicInstallOffer(): Boolean {
        return if (!hasOrganicInstallOfferBeenShown) {
            // This needs the latest attribution to be organic and the remote flag to be exactly
            // true. Before any attribution arrives, value is null and the result is false.
            adjustAttributionLiveData.value?.peekContent()?.isOrganic() == true &&
                lorsatorRemoteConfig.getValueOrNull(
                    "organicInstallOfferEnabled",
                    Boolean::class
                ) == true
        } else false
    }

    fun markOrganicInstallOfferAsShown() {
        _hasOrganicInstallOfferBeenShown.set(true)
    }

    /**
     * Written only by the configuration pipeline on success and null until then. Review-based
     * app-rate prompts therefore cannot trigger before the first successful load.
     */
    var currentConfiguration: Configuration? = null

    ///////////// Other Levels /////////////
    var pribeLixListener: PribeLixListener? = null

    private suspend fun savePribeLixOriginalTrackingId() {
        pribeLixProvider.saveOriginalTrackingId()
    }

    private fun sendDeviceTokenToAdjust() {
        // A null or blank token is skipped and Adjust is not called.
        pribeLixProvider.deviceToken?.takeIf { it.isNotBlank() }?.let {
            adjustProvider.setPushToken(it)
        }
    }

    /**
     * Each emission of the provider's flow is wrapped as a UIResult and collected on the IO
     * dispatcher.
     */
    val originalTrackingId: LiveData<UIResult<String>> = pribeLixProvider.originalTrackingIdAsFlow.map {
        it.toUIResult()
    }.asLiveData(
        viewModelScope,
        coroutinesDispatcherProvider.io
    )

    ///////////// App Rate Dialog /////////////
    private val _showAppRate = MutableLiveData<Boolean>()
    /**
     * Holds the provider's answer, posted from the IO dispatcher by shouldAppRateBePrompted.
     */
    val showAppRate: LiveData<Boolean> = _showAppRate

    fun markAppRateAsPrompted() {
        viewModelScope.launch(coroutinesDispatcherProvider.computation) {
            // Fire-and-forget: the caller is not told when the mark has been saved.
            appRateProvider.markAppRateAsPrompted()
        }
    }

    private fun increaseTimesAppIsActive() {
        viewModelScope.launch(coroutinesDispatcherProvider.computation) {
            appRateProvider.increaseTimesAppIsActive()
        }
    }

    private fun shouldAppRateBePrompted() {
        // Whatever the provider returns is posted, false included, so observers should act only on
        // true.
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            _showAppRate.postValue(appRateProvider.shouldAppRateBePrompted())
        }
    }

    ///////////// Deeplink /////////////
    fun manageDeepLink(deepLink: DeepLink, intent: Intent) {
        // Navigation happens first for every deep link type, including types handled by the empty
        // else branch.
        webNavigator.navigateTo(WebNavigationDirection.LocalPath(deepLink.path))

        when (val type = deepLink.type) {
            is DeepLinkType.CalendarEvent -> {
                analyticsProvider.send(buildAnalyticsEventOnUrlClicked(type.lotteryID))
            }
            is DeepLinkType.PribeLix -> {
                pribeLixProvider.trackNotificationOpen(intent)
                if (type.isAdjustTracker) {
                    adjustProvider.appWillOpenUrl(deepLink.path)
                }
                // The interstitial is forwarded only when it is non-blank and a listener is
                // attached; otherwise it is dropped.
                type.interstitial.takeIf { it.isNotBlank() }
                    ?.let { pribeLixListener?.onDisplayInterstitial(it) }
            }
            is DeepLinkType.TipEngineDeepLink -> {
                // Null or empty actions send nothing.
                type.trackingEventAction
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { validAction ->
                        tracking.trackEvent(GaClickTrackingEvent(validAction))
                    }
            }
            else -> {}
        }
    }

    ///////////// Lorsator Events /////////////
    fun manageLorsatorEvent(lorsatorWebEvent: LorsatorWebEvent) {
        val reviewConfiguration = currentConfiguration?.reviewConfiguration
        val type = lorsatorWebEvent.type
        // Only the first matching branch runs. A game-win event whose review flag is off or
        // missing falls through to the later checks instead of stopping here.
        when {
            type.isEventGameWin && reviewConfiguration?.afterGameWin == true -> {
                shouldAppRateBePrompted()
            }
            type.isEventPurchase && reviewConfiguration?.afterPurchase == true -> {
                shouldAppRateBePrompted()
            }
            type.isEventScratchCardWin && reviewConfiguration?.afterScratchcardWin == true -> {
                shouldAppRateBePrompted()
            }
            // Registration sets the tracking id and sends the analytics event only when PLAYER_ID
            // is present. Country is applied on its own, and the Adjust event is sent even when
            // both params are missing.
            type.isRegistration -> {
                lorsatorWebEvent.params[LorsatorWebEventParameters.PLAYER_ID]?.let { playerId ->
                    pribeLixProvider.trackingId = playerId
                    analyticsProvider.send(buildAnalyticsEventOnRegistration())
                }

                lorsatorWebEvent.params[LorsatorWebEventParameters.COUNTRY]?.let { country ->
                    analyticsProvider.setUserProperty(USER_TRACKING_PROPERTY_COUNTRY, country)
                }

                adjustProvider.sendEvent(lorsatorWebEvent)
            }
            // Unlike registration, this also registers EVENT_IS_REGISTERED and passes the player
            // id to logging and tracking, and it sends no Adjust event.
            type.isUpdateInfo -> {
                lorsatorWebEvent.params[LorsatorWebEventParameters.PLAYER_ID]?.let { playerId ->
                    pribeLixProvider.trackingId = playerId
                    pribeLixProvider.registerEvent(EVENT_IS_REGISTERED, null)
                    trackPlayerId(playerId)
                }

                lorsatorWebEvent.params[LorsatorWebEventParameters.COUNTRY]?.let { country ->
                    analyticsProvider.setUserProperty(USER_TRACKING_PROPERTY_COUNTRY, country)
                }
            }
            type.isLogin -> {
                adjustProvider.sendEvent(lorsatorWebEvent)
            }
            // AMOUNT is parsed as a double and divided by 100, so "1250" becomes 12.5. The
            // analytics event needs a parseable amount and a non-blank currency, while the Adjust
            // event below is sent either way.
            type.isDeposit -> {
                (lorsatorWebEvent.params[LorsatorWebEventParameters.AMOUNT]?.toDoubleOrNull()?.div(100))
                    ?.let { amount ->
                        lorsatorWebEvent.params[LorsatorWebEventParameters.CURRENCY]
                            ?.takeIf { it.isNotBlank() }
                            ?.let { currency ->
                                buildAnalyticsEventDeposit(lorsatorWebEvent.event, amount, currency)
                            }?.let { analyticsProvider.send(it) }
                    }

                adjustProvider.sendEvent(lorsatorWebEvent)
            }
        }
    }

    fun onAppInForeground() {
        // Each move to the foreground adds one to the app-rate activity count.
        increaseTimesAppIsActive()
    }

    fun askForNotificationsPermission(activity: Activity) {
        pribeLixProvider.askForNotificationsPermission(activity)
    }

    /**
     * A missing or null remote value counts as disabled.
     */
    fun isDevelopmentFeatureEnabled(): Boolean {
        return lorsatorRemoteConfig.getValueOrNull(
            "isDevelopmentFeatureEnabled",
            Boolean::class
        ) ?: false
    }

    private fun setTrackingUrl() {
        // The URL is applied only when OkHttp can parse it as an HTTP or HTTPS URL; otherwise
        // setTrackingServiceUrl is not called.
        lorsatorRemoteConfig.getValueOrNull("trackingServiceUrl", String::class)
            ?.takeIf { it.toHttpUrlOrNull() != null }
            ?.let { trackingServiceUrl ->
                tracking.setTrackingServiceUrl(trackingServiceUrl)
            }
    }

    fun trackLastUrl(url: String) {
        loggingProvider.setLastVisitedUrl(url)
    }

    fun trackPlayerId(playerId: String?) {
        // A null player id is passed unchanged to both logging and tracking.
        loggingProvider.setPlayerId(playerId)
        tracking.setPlayerId(playerId)
    }
}
