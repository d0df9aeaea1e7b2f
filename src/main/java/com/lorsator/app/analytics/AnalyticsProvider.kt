package com.lorsator.app.analytics

/**
 * Sink for events and user properties; property values are always non-null strings.
 */
interface AnalyticsProvider {

    /**
     * Sends [AnalyticsEvent]
     */
    fun send(analyticsEvent: AnalyticsEvent)

    /**
     * Sets an user custom property
     */
    fun setUserProperty(key: String, value: String)
}
