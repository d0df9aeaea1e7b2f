/*
 * Sets up Crashlytics and Datadog once, at construction, and then mirrors each user property to
 * Crashlytics custom keys, Datadog logger attributes and a Timber debug line. The init block
 * starts the Datadog SDK, builds the logger, plants a DatadogTree around it for Timber, and
 * registers lifecycle callbacks that call back into setLifecycleEvent. Every public setter ends in
 * setUserProperty, so each key reaches all sinks the same way. The lifecycle history list is state
 * kept across calls.
 */
package com.lorsator.app.logging

import android.app.Application
import android.util.Log
import androidx.lifecycle.Lifecycle
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.log.Logger
import com.datadog.android.privacy.TrackingConsent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsator.app.core.logging.DatadogConstants
import com.lorsator.app.core.logging.DatadogTree
import com.lorsator.domain.core.ext.isNotBlank
import com.lorsator.domain.wrapper.configuration.helper.ConfigurationHelper
import com.lorsator.presentation.ktx.language.addWithMaxSize
import timber.log.Timber

class LoggingProviderImpl(
    application: Application,
    configurationHelper: ConfigurationHelper,
    private val firebaseCrashlytics: FirebaseCrashlytics,
) : LoggingProvider {

    private val logger: Logger
    /**
     * Entries are appended in call order, and setLifecycleEvent reverses this order when rendering
     * it.
     */
    private val lastLifecycleEvents = mutableListOf<Pair<String?, Lifecycle.Event>>()

    init {
        // Crashlytics init
        firebaseCrashlytics.setCustomKey(LoggingCustomAttributes.Locale, configurationHelper.getLocaleString())

        // Datadog init
        Datadog.initialize(
            context = application,
            credentials = Credentials(
                clientToken = "<DATADOG_CLIENT_TOKEN>",
                envName = DatadogConstants.Env.Production,
                variant = "mx",
                rumApplicationId = "<DATADOG_RUM_APPLICATION_ID>",
                serviceName = "mx.example.app"
            ),
            configuration = Configuration.Builder(
                logsEnabled = true,
                tracesEnabled = false,
                crashReportsEnabled = true,
                rumEnabled = false
            ).useSite(DatadogSite.EU1)
                .build(),
            trackingConsent = TrackingConsent.GRANTED
        )
        // This setting governs the Datadog SDK's own console messages, not the logger built below.
        Datadog.setVerbosity(Log.INFO)

        // The logger must be assigned before the lifecycle callbacks are registered at the end of
        // init, because those callbacks reach setUserProperty, which writes to this logger.
        logger = Logger.Builder()
            .setNetworkInfoEnabled(true)
            .setLogcatLogsEnabled(true)
            .setDatadogLogsEnabled(true)
            .setBundleWithRumEnabled(false)
            .setBundleWithTraceEnabled(true)
            .setServiceName("mx.example.app")
            .build()
        logger.addAttribute(LoggingCustomAttributes.Locale, configurationHelper.getLocaleString())
        // The version code and name are literals, not read from the build, so they change only
        // when edited here.
        logger.addAttribute(LoggingCustomAttributes.VersionCode, 14300)
        logger.addAttribute(LoggingCustomAttributes.VersionName, "1.43.0")

        // We set Timber so that Datadog can use it when we use Timber.x
        Timber.plant(DatadogTree(logger))

        // Register activity lifecycle callbacks
        application.registerActivityLifecycleCallbacks(LoggingActivityLifecycleCallbacks(this))
    }

    override fun setLastScannedUrl(url: String) {
        setUserProperty(LoggingCustomAttributes.LatestScannedUrl, url)
    }

    /**
     * A null value becomes an empty string for Crashlytics but is passed to the Datadog logger
     * unchanged.
     */
    override fun setUserProperty(key: String, value: String?) {
        // require throws IllegalArgumentException when the check fails, before either sink is
        // written.
        require(key.isNotBlank())

        // Crashlytics
        firebaseCrashlytics.setCustomKey(key, value.orEmpty())

        // Datadog
        logger.addAttribute(key, value)

        Timber.d(USER_PROPERTY_LOG_FORMAT, key, value)
    }

    /**
     * Sets the latest visited URL.
     */
    override fun setLastVisitedUrl(url: String) {
        setUserProperty(LoggingCustomAttributes.LatestVisitedUrl, url)
    }

    override fun setLifecycleEvent(tag: String?, lifecycleEvent: Lifecycle.Event) {
        // The newest pair is appended, and addWithMaxSize bounds the list at
        // LATEST_LIFECYCLE_EVENTS_MAX_SIZE.
        lastLifecycleEvents.addWithMaxSize(Pair(tag, lifecycleEvent), LATEST_LIFECYCLE_EVENTS_MAX_SIZE)
        // The list renders newest first, one pair per line. For example, Main ON_CREATE followed
        // by Main ON_START gives "Main - ON_START\nMain - ON_CREATE". A null tag prints as "null".
        val lastLifecycleEventsString = lastLifecycleEvents
            .asReversed()
            .joinToString(separator = LATEST_LIFECYCLE_EVENTS_LINE_SEPARATOR) { "${it.first}$LATEST_LIFECYCLE_EVENTS_SEPARATOR${it.second}" }
        setUserProperty(LoggingCustomAttributes.LatestLifecycleEvents, lastLifecycleEventsString)
    }

    /**
     * Sets the market string in different logging providers.
     */
    override fun setMarket(market: String) {
        setUserProperty(LoggingCustomAttributes.Market, market)
    }

    /**
     * Sets the user id and saves it in different logging providers.
     */
    override fun setPlayerId(playerId: String?) {
        // A null id, or any id failing isNotBlank, falls back to "0", so Datadog, Crashlytics and
        // the custom key always get a non-null id.
        val id = playerId.takeIf { it.isNotBlank() } ?: "0"

        // Datadog
        Datadog.setUserInfo(id = id)

        // Crashlytics
        firebaseCrashlytics.setUserId(id)

        // Log
        setUserProperty(LoggingCustomAttributes.PlayerId, id)
    }

    companion object {
        /**
         * Timber fills the %s placeholders with the key and then the value, and a null value
         * prints as "null".
         */
        private const val USER_PROPERTY_LOG_FORMAT = "We have set user property %s with value %s"

        const val LATEST_LIFECYCLE_EVENTS_MAX_SIZE = 10
        const val LATEST_LIFECYCLE_EVENTS_SEPARATOR = " - "
        const val LATEST_LIFECYCLE_EVENTS_LINE_SEPARATOR = "\n"
    }
}
