/*
 * Lists the fields a tracking event supplies, which the remote data source copies one by one into
 * the request body.
 */
package com.lorsator.tracking.models

interface TrackingEvent {
    val clickTrackingInfo: ClickTrackingInfo?
    val event: String
    val eventAction: String?
    val eventCategory: String?
    val eventExtra: String?
    val eventLabel: String?
    val eventWidget: String?
    val metrics: Map<String, String>?
    val pageTrackingInfo: PageTrackingInfo?
    val path: String?
    val type: String
}
