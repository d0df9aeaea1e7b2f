/*
 * Starts the Adjust SDK as soon as an instance is built and connects it to the app. Attribution
 * reaches the attribution property by two routes: the SDK's attribution-changed listener, and the
 * attribution object inside a successful session response. Each non-null assignment is posted to
 * attributionLiveData, and attributionParams reads the latest value. sendEvent maps web events
 * onto Adjust event tokens and attaches every event parameter as a callback parameter.
 */
package com.lorsator.app.adjust

import android.app.Application
import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.lorsator.app.core.models.Event
import com.lorsator.app.web.models.LorsatorWebEvent
import com.lorsator.app.web.models.LorsatorWebEventParameters
import com.lorsator.domain.core.ext.isNotBlank

import timber.log.Timber

class AdjustProviderImpl(
    private val application: Application
) : AdjustProvider {

    override val attributionLiveData = MutableLiveData<Event<AdjustAttribution>>()
    /**
     * Rebuilt on each read from the latest attribution. It is empty until an attribution arrives,
     * and a blank tracker name or token is left out.
     */
    override val attributionParams: Map<String, String>
        get() {
            return mutableMapOf<String, String>().apply {
                attribution?.apply {
                    trackerName?.takeIf { it.isNotBlank() }?.let { put(ADJUST_TRACKER_NAME, it) }
                    trackerToken?.takeIf { it.isNotBlank() }?.let { put(ADJUST_TRACKER_TOKEN, it) }
                }
            }
        }

    /**
     * Written from SDK callbacks. A null value is stored but not posted, so observers only ever
     * receive real attributions.
     */
    var attribution: AdjustAttribution? = null
        set(value) {
            field = value
            value?.let { attributionLiveData.postValue(Event(it)) }
        }

    /**
     * Declared above the init block so it is already built when initialise() passes it to
     * Adjust.onCreate. Kotlin runs property initialisers and init blocks in source order.
     */
    private val config = AdjustConfig(
        application,
        AdjustSettings.ADJUST_APP_TOKEN,
        AdjustConfig.ENVIRONMENT_PRODUCTION
    ).apply {
        setAppSecret(
            AdjustSettings.ADJUST_SECRET_ID,
            AdjustSettings.ADJUST_SECRET_INFO1,
            AdjustSettings.ADJUST_SECRET_INFO2,
            AdjustSettings.ADJUST_SECRET_INFO3,
            AdjustSettings.ADJUST_SECRET_INFO4
        )
        setLogLevel(LogLevel.INFO)
        setOnAttributionChangedListener { attribution = it }
        // Returns true only when the URI scheme contains "ltl", which lets the SDK open the
        // deferred deep link. A null scheme gives false.
        setOnDeeplinkResponseListener { uri -> uri.scheme?.contains("ltl") ?: false }
        setOnSessionTrackingSucceededListener {
            kotlin.runCatching {
                Timber.d("[Adjust] onFinishedSessionTrackingSucceeded: %s", it.toString())
                // Only some session responses carry attribution. When one does, it is parsed with
                // the current adid, and any parse error is logged instead of escaping the SDK
                // callback.
                it.jsonResponse
                    .takeIf { json -> json.has(PARAM_ATTRIBUTION) }
                    ?.let { json ->
                        attribution = AdjustAttribution.fromJson(
                            json.getJSONObject(PARAM_ATTRIBUTION),
                            Adjust.getAdid(),
                            SDK_PLATFORM
                        )
                    }
            }.onFailure { error -> Timber.e(error, "Error parsing Adjust Session") }
        }
        setSendInBackground(true)
    }

    init {
        initialise()
    }

    override fun appWillOpenUrl(url: String) {
        Adjust.appWillOpenUrl(Uri.parse(url), application)
    }

    override fun sendEvent(lorsatorWebEvent: LorsatorWebEvent) {
        // Yields null for unknown event types. The deposit branch returns from sendEvent early,
        // logging a warning, when a required parameter is missing or invalid.
        val adjustEvent: AdjustEvent? = when {
            lorsatorWebEvent.type.isDeposit -> {
                // The amount is divided by 100 before it is used as revenue, so "1250" becomes
                // 12.5. A missing or non-numeric amount skips the event.
                val depositAmount = lorsatorWebEvent.params[LorsatorWebEventParameters.AMOUNT]
                    ?.toDoubleOrNull()
                    ?.div(100)
                    ?: return Timber.w(LOG_MISSING_DEPOSIT_AMOUNT)
                val depositCurrency = lorsatorWebEvent.params[LorsatorWebEventParameters.CURRENCY]
                    ?.takeIf { it.isNotBlank() }
                    ?: return Timber.w(LOG_MISSING_DEPOSIT_CURRENCY)
                // The count is one-based: 1 selects the first deposit token. A count of 0, a
                // negative count, or a count past the end of the list finds no token and skips the
                // event.
                val depositCount = lorsatorWebEvent.params[LorsatorWebEventParameters.DEPOSIT_COUNT]
                    ?.toIntOrNull()
                    ?: return Timber.w(LOG_MISSING_DEPOSIT_COUNT)
                // the n-th deposit maps to the n-th deposit event token
                val eventToken = AdjustSettings.ADJUST_EVENT_DEPOSITS.getOrNull(depositCount - 1)
                    ?: return Timber.w(LOG_INCORRECT_DEPOSIT_COUNT, depositCount)
                AdjustEvent(eventToken).apply { setRevenue(depositAmount, depositCurrency) }
            }
            lorsatorWebEvent.type.isLogin -> AdjustEvent(AdjustSettings.ADJUST_EVENT_LOGIN)
            lorsatorWebEvent.type.isRegistration -> AdjustEvent(AdjustSettings.ADJUST_EVENT_REGISTRATION)
            else -> {
                Timber.e(LOG_INCORRECT_EVENT, lorsatorWebEvent.event)
                null
            }
        }

        // Every incoming parameter, including the deposit ones, is sent as a callback parameter
        // before tracking.
        adjustEvent?.apply {
            lorsatorWebEvent.params.forEach { (key, value) ->
                addCallbackParameter(key, value)
                Timber.d("Adjust: Including Adjust event callback param: $key - $value")
            }
            Timber.d(
                "Adjust: Tracking Adjust event with token: $eventToken with callback params: $callbackParameters"
            )
            Adjust.trackEvent(this)
        }
    }

    override fun setPushToken(token: String) {
        Adjust.setPushToken(token, application)
    }

    /**
     * Called once from init. It also registers AdjustLifecycleCallbacks so the application's
     * activity lifecycle events reach that object.
     */
    private fun initialise() {
        Adjust.onCreate(config)
        application.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks)
    }

    companion object {
        private const val SDK_PLATFORM = "Android"
        private const val PARAM_ATTRIBUTION = "attribution"

        /**
         * Timber format strings. The %s and %d placeholders take the event name and the rejected
         * deposit count.
         */
        const val LOG_INCORRECT_EVENT = "Adjust - Unknown adjust event - %s"
        const val LOG_MISSING_DEPOSIT_AMOUNT = "Deposit - Deposit amount is null or empty, skipping..."
        const val LOG_MISSING_DEPOSIT_CURRENCY = "Deposit - Deposit currency is null or empty, skipping..."
        const val LOG_MISSING_DEPOSIT_COUNT = "Deposit - Deposit count is null or empty, skipping..."
        const val LOG_INCORRECT_DEPOSIT_COUNT = "Deposit - Deposit count is not valid: %d, skipping..."
    }
}
