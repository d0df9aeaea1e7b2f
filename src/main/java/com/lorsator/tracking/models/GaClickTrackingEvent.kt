/*
 * Describes a click whose only varying part is eventAction. Type, event text, category and label
 * are fixed, and every path, page and click field is null.
 */
package com.lorsator.tracking.models

data class GaClickTrackingEvent(
    override val eventAction: String,
) : TrackingEvent {

    override val type: String = "gaClicks"

    override val path: String? = null

    override val event: String = "click in a button!"

    /**
     * Metrics is null here, whereas the other event types use an empty map.
     */
    override val metrics: Map<String, String>? = null

    override val eventCategory: String = "USER"

    override val eventLabel: String = "androidApp"

    override val eventExtra: String? = null

    override val eventWidget: String? = null

    override val clickTrackingInfo: ClickTrackingInfo? = null

    override val pageTrackingInfo: PageTrackingInfo? = null
}
