/*
 * Sends tracking events to a remote service and mirrors the device's unique id and session id into
 * WebView cookies for the current domain. Settings and session calls pass straight to the local
 * data source. Changing the domain or resuming a session rewrites the cookies. Before an event is
 * sent, the session id is read, a session is started if none is stored, and the event is dropped
 * with an error log if there is still none. Whenever no domain is stored, defaultDomainUrl is
 * used.
 */
package com.lorsator.tracking

import android.webkit.CookieManager
import com.lorsator.tracking.local.TrackingLocalDataSource
import com.lorsator.tracking.models.TrackingEvent
import com.lorsator.tracking.remote.TrackingRemoteDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

internal class TrackingRepositoryImpl(
    private val trackingLocalDataSource: TrackingLocalDataSource,
    private val trackingRemoteDataSource: TrackingRemoteDataSource,
    private val defaultDomainUrl: String
) : TrackingRepository {

    companion object {
        /**
         * The %s is replaced by the id, so session id "abc" becomes the cookie "ptSid=abc".
         */
        const val TRACKING_SESSION_COOKIE_FORMAT = "ptSid=%s"
        const val TRACKING_UNIQUE_ID_COOKIE_FORMAT = "ptUid=%s"
    }

    override suspend fun setAppLocale(locale: String) =
        trackingLocalDataSource.setAppLocale(locale)

    override suspend fun setTrackingServiceUrl(url: String) =
        trackingLocalDataSource.setTrackingServiceUrl(url)

    override suspend fun setDomainUrl(url: String) {
        trackingLocalDataSource.setDomainUrl(url)
        // The cookies are rewritten so they are attached to the newly stored domain.
        setCookies()
    }

    override suspend fun getPlayerId(): String? =
        trackingLocalDataSource.getPlayerId()

    override suspend fun setPlayerId(playerId: String?) =
        trackingLocalDataSource.setPlayerId(playerId)

    override fun getSessionIdAsFlow(): Flow<String> =
        trackingLocalDataSource.getSessionIdAsFlow().filterNotNull()

    override suspend fun resumeOrStartSession() {
        trackingLocalDataSource.resumeOrStartSession()
        // The cookies are refreshed so the session cookie carries the resumed or newly started
        // session id.
        setCookies()
    }

    override suspend fun pauseSession() =
        trackingLocalDataSource.pauseSession()

    override suspend fun trackEvent(trackingEvent: TrackingEvent) {
        // This call may start a session itself if none is stored.
        val sessionId: String? = getCurrentSessionId()
        val uniqueId: String = getCurrentUniqueId()

        if (sessionId == null) {
            Timber.e("We cannot track an event due to we have not resumed or created a session")
            return
        }

        trackingRemoteDataSource.trackEvent(
            domainUrl = trackingLocalDataSource.getDomainUrl() ?: defaultDomainUrl,
            playerId = trackingLocalDataSource.getPlayerId(),
            sessionId = sessionId,
            trackingEvent = trackingEvent,
            uniqueId = uniqueId
        )
    }

    /**
     * Note: If all goes well, a session should be present at this point so we return it. However,
     * it's possible that in case of some error we end up with a null session, let's try to
     * start it then and return the value.
     */
    private suspend fun getCurrentSessionId(): String? {
        // Only the flow's first value is taken. The flow is read unfiltered, so a stored null is
        // seen here instead of being skipped as getSessionIdAsFlow does.
        val currentSessionId: String? = trackingLocalDataSource.getSessionIdAsFlow().firstOrNull()

        if (currentSessionId != null)
            return currentSessionId

        // The session is started once and read again, and the result can still be null.
        trackingLocalDataSource.resumeOrStartSession()

        return trackingLocalDataSource.getSessionIdAsFlow().firstOrNull()
    }

    private suspend fun getCurrentUniqueId(): String =
        trackingLocalDataSource.getUniqueId()

    private suspend fun setCookies() {
        val domainUrl: String = trackingLocalDataSource.getDomainUrl() ?: defaultDomainUrl
        val uniqueId: String? = trackingLocalDataSource.getUniqueId()

        // The unique id cookie is written before the session check, so it is set even when no
        // session exists yet.
        CookieManager.getInstance().setCookie(
            domainUrl,
            String.format(TRACKING_UNIQUE_ID_COOKIE_FORMAT, uniqueId)
        )

        val sessionId: String? = trackingLocalDataSource.getSessionIdAsFlow().firstOrNull()

        // Without a session, any session cookie set earlier is left unchanged.
        if (sessionId == null) {
            Timber.w("We cannot set tracking session cookie due to value session id is null yet")
            return
        }

        CookieManager.getInstance().setCookie(
            domainUrl,
            String.format(TRACKING_SESSION_COOKIE_FORMAT, sessionId)
        )
    }
}
