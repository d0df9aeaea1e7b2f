/*
 * Describes a tracked click: the clicked element's info plus, when known, the relative path and
 * page info of the page it happened on. Type is fixed to "click", and the generic event fields
 * stay empty or null.
 */
package com.lorsator.tracking.models

data class ClickTrackingEvent(
    override val clickTrackingInfo: ClickTrackingInfo,
    override val path: String?,
    override val pageTrackingInfo: PageTrackingInfo?,
) : TrackingEvent {

    /**
     * Builds a click with no page context, leaving path and page info null.
     */
    constructor(clickTrackingInfo: ClickTrackingInfo) : this(
        clickTrackingInfo = clickTrackingInfo,
        path = null,
        pageTrackingInfo = null,
    )

    /**
     * Copies path and page info from a page load event; since that event enforces the same path
     * rule, this path always passes the check below.
     */
    constructor(
        clickTrackingInfo: ClickTrackingInfo,
        pageLoadTrackingEvent: PageLoadTrackingEvent,
    ) : this(
        clickTrackingInfo = clickTrackingInfo,
        path = pageLoadTrackingEvent.path,
        pageTrackingInfo = pageLoadTrackingEvent.pageTrackingInfo,
    )

    override val type: String = "click"

    override val event: String = ""

    override val metrics: Map<String, String> = emptyMap()

    override val eventAction: String? = null

    override val eventCategory: String? = null

    override val eventExtra: String? = null

    override val eventLabel: String? = null

    override val eventWidget: String? = null

    init {
        // A given path must be relative: non-blank and without a leading slash.
        require(path == null || (path.isNotBlank() && !path.startsWith("/")))
    }
}
