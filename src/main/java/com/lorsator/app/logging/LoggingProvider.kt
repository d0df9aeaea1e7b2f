package com.lorsator.app.logging

import androidx.lifecycle.Lifecycle

/**
 * Class responsible for doing all the necessary initialisation and setup for proper logging.
 * It also offers tracking of different parameters over the lifecycle of the app.
 */
interface LoggingProvider {
    /**
     * Sets a custom user property.
     */
    fun setUserProperty(key: String, value: String?)

    /**
     * Sets the latest visited URL.
     */
    fun setLastVisitedUrl(url: String)

    /**
     * Sets the [Lifecycle.Event] for the given tag.
     */
    fun setLifecycleEvent(tag: String?, lifecycleEvent: Lifecycle.Event)

    /**
     * Sets the user id and saves it in different logging providers.
     */
    fun setPlayerId(playerId: String?)

    /**
     * Sets the market string in different logging providers.
     */
    fun setMarket(market: String)

    /**
     * Records the last scanned URL as a user property, the same way as the other setters.
     */
    fun setLastScannedUrl(url: String)
}
