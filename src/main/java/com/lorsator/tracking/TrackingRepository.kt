/*
 * Suspending counterpart of the Tracking API. It adds resumeOrStartSession and pauseSession, which
 * TrackingProcessObserver calls on lifecycle resume and pause.
 */
package com.lorsator.tracking

import com.lorsator.tracking.models.TrackingEvent
import kotlinx.coroutines.flow.Flow

interface TrackingRepository {

    suspend fun getPlayerId(): String?

    suspend fun trackEvent(trackingEvent: TrackingEvent)

    suspend fun setTrackingServiceUrl(url: String)

    suspend fun setAppLocale(locale: String)

    suspend fun setDomainUrl(url: String)

    suspend fun setPlayerId(playerId: String?)

    suspend fun resumeOrStartSession()

    suspend fun pauseSession()

    fun getSessionIdAsFlow(): Flow<String>
}
