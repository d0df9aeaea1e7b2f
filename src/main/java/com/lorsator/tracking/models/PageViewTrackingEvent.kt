/*
 * A page-view event that carries only an event name and a relative path; every other field is
 * fixed to null or empty, with type "pageView".
 */
package com.lorsator.tracking.models

data class PageViewTrackingEvent(
    override val event: String = "",
    override val path: String,
) : TrackingEvent {
    init {
        // A path such as "/home" throws IllegalArgumentException, while "home" passes.
        require(!path.startsWith("/"))
    }

    override val clickTrackingInfo: ClickTrackingInfo? = null
    override val eventAction: String? = null
    override val eventCategory: String? = null
    override val eventExtra: String? = null
    override val eventLabel: String? = null
    override val eventWidget: String? = null
    override val pageTrackingInfo: PageTrackingInfo? = null
    override val metrics: Map<String, String> = emptyMap()
    override val type = "pageView"
}
