/*
 * Holds the parameters of one tracking event as an immutable data class. It combines optional
 * click and page info, an optional metrics map and several string fields.
 */
package com.lorsator.tracking.remote.network.params

import com.lorsator.tracking.TrackingConstants
import com.lorsator.tracking.models.ClickTrackingInfo
import com.lorsator.tracking.models.PageTrackingInfo

/**
 * Only ref and sid have defaults from TrackingConstants. Callers must pass every other field,
 * though the nullable ones may be null.
 */
data class TrackingEventParams(
    val click: ClickTrackingInfo?,
    val dl: String,
    val ea: String?,
    val ec: String?,
    val el: String?,
    val ev: String,
    val ew: String?,
    val ex: String?,
    val h: String,
    val metrics: Map<String, String>?,
    val page: PageTrackingInfo?,
    val ref: String = TrackingConstants.DEFAULT_REFERRER,
    val sessionId: String,
    val sid: String = TrackingConstants.DEFAULT_SESSION_ID,
    val t: String,
    val uid: String,
    val uniqueId: String,
    val url: String,
    val w: String
)
