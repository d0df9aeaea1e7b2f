/*
 * Contract for sending one tracking event along with its session, player and unique identifiers.
 */
package com.lorsator.tracking.remote

import com.lorsator.tracking.models.TrackingEvent

interface TrackingRemoteDataSource {
    suspend fun trackEvent(
        domainUrl: String,
        playerId: String?,
        sessionId: String,
        trackingEvent: TrackingEvent,
        uniqueId: String
    )
}
