/*
 * Contract for locally stored tracking data: the session id as an observable flow with pause and
 * resume control, stored service and domain URLs, player id, app locale, and a persistent unique
 * id.
 */
package com.lorsator.tracking.local

import kotlinx.coroutines.flow.Flow

interface TrackingLocalDataSource {
    fun getSessionIdAsFlow(): Flow<String?>
    suspend fun resumeOrStartSession()
    suspend fun pauseSession()
    suspend fun getTrackingServiceUrl(): String?
    suspend fun setTrackingServiceUrl(url: String)
    suspend fun getDomainUrl(): String?
    suspend fun setDomainUrl(url: String)
    suspend fun getPlayerId(): String?
    suspend fun setPlayerId(playerId: String?)
    suspend fun getAppLocale(): String?
    suspend fun setAppLocale(locale: String)
    suspend fun getUniqueId(): String
}
