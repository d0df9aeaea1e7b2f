/*
 * Declares the tracking API: tracking events, setting the player, locale and URLs, and a flow of
 * session ids.
 */
package com.lorsator.tracking

import com.lorsator.tracking.models.TrackingEvent
import kotlinx.coroutines.flow.Flow

interface Tracking {

    suspend fun getPlayerId(): String?

    fun trackEvent(trackingEvent: TrackingEvent)

    fun setTrackingServiceUrl(url: String)

    fun setAppLocale(locale: String)

    fun setDomainUrl(url: String)

    fun setPlayerId(id: String?)

    fun getSessionIdAsFlow(): Flow<String>
}
