/*
 * Maps a TrackingEvent plus session and player data onto TrackingEventParams and posts it through
 * TrackingService. The request is built and sent inside awaitResponse. Two location values go out:
 * the domain's host alone, and the domain URL combined with the event path.
 */
package com.lorsator.tracking.remote

import android.content.res.Resources
import android.net.Uri
import com.lorsator.data.core.network.awaitResponse
import com.lorsator.tracking.TrackingConstants
import com.lorsator.tracking.models.TrackingEvent
import com.lorsator.tracking.remote.network.TrackingService
import com.lorsator.tracking.remote.network.params.TrackingEventParams
import okhttp3.HttpUrl.Companion.toHttpUrl

class TrackingRemoteDataSourceImpl(
    private val trackingService: TrackingService,
    private val resources: Resources
): TrackingRemoteDataSource {
    override suspend fun trackEvent(
        domainUrl: String,
        playerId: String?,
        sessionId: String,
        trackingEvent: TrackingEvent,
        uniqueId: String
    ) {
        // Parsing happens inside awaitResponse, so an invalid domainUrl throws within that wrapper
        // and not before it.
        awaitResponse {
            // toHttpUrl throws IllegalArgumentException unless domainUrl is a valid http or https
            // URL; only its host is sent, as url.
            val baseUri = domainUrl.toHttpUrl()

            trackingService.track(
                TrackingEventParams(
                    click = trackingEvent.clickTrackingInfo,
                    url = baseUri.host,
                    ea = trackingEvent.eventAction,
                    ec = trackingEvent.eventCategory,
                    el = trackingEvent.eventLabel,
                    ev = trackingEvent.event,
                    ew = trackingEvent.eventWidget,
                    ex = trackingEvent.eventExtra,
                    h = resources.displayMetrics.heightPixels.toString(),
                    metrics = trackingEvent.metrics,
                    page = trackingEvent.pageTrackingInfo,
                    sessionId = sessionId,
                    t = trackingEvent.type,
                    uid = playerId ?: TrackingConstants.DEFAULT_PLAYER_ID,
                    uniqueId = uniqueId,
                    // The dl param holds the full URL: the domain URL with the event path appended
                    dl = if (trackingEvent.path != null) Uri.parse(domainUrl)
                        .buildUpon()
                        .appendEncodedPath(trackingEvent.path)
                        .toString() else
                        domainUrl,
                    w = resources.displayMetrics.widthPixels.toString()
                )
            )
        }
    }
}
