package com.lorsator.app.logging

/**
 * Object class that should contain all the custom/user attributes names we use to track user's data in Logging (Crashlytics/Datadog).
 */
object LoggingCustomAttributes {

    /**
     * These strings are the key names used for both Crashlytics custom keys and Datadog
     * attributes; changing one renames the field in both.
     */
    const val PlayerId = "player_id"
    const val Locale = "locale"
    const val Market = "market"

    const val LatestVisitedUrl = "latest_url"

    /**
     * Saves the latest [Lifecycle.Event]s with the [Activity] name concatenated.
     */
    const val LatestLifecycleEvents = "latest_lifecycle_events"

    /**
     * Saves the last scanned URL.
     */
    const val LatestScannedUrl = "last_scanned_url"

    /**
     * The version keys are set only on the Datadog logger.
     */
    const val VersionCode = "version_code"
    const val VersionName = "version_name"
}
