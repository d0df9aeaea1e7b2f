/*
 * Records a page view by relative path and page info, with type fixed to "pageLoad" and the click
 * and generic event fields empty or null. Its path and page info can be copied into a
 * ClickTrackingEvent.
 */
package com.lorsator.tracking.models

data class PageLoadTrackingEvent(
    override val path: String,
    override val pageTrackingInfo: PageTrackingInfo,
) : TrackingEvent {

    override val type: String = "pageLoad"

    override val event: String = ""

    override val metrics: Map<String, String> = emptyMap()

    override val eventAction: String? = null

    override val eventCategory: String? = null

    override val eventExtra: String? = null

    override val eventLabel: String? = null

    override val eventWidget: String? = null

    override val clickTrackingInfo: ClickTrackingInfo? = null

    /**
     * For example "home/offers" passes, while "/home" or " " throws IllegalArgumentException.
     */
    init {
        // The path must be relative: non-blank and without a leading slash.
        require(path.isNotBlank() && !path.startsWith("/"))
    }
}
