/*
 * Builds the fixed analytics events for the update intro page: one page-load event whose category
 * records whether the update is mandatory, and two click events that carry the same container and
 * point back to that page-load event.
 */
package com.lorsator.update.ui.intro

import com.lorsator.tracking.models.ClickTrackingEvent
import com.lorsator.tracking.models.ClickTrackingInfo
import com.lorsator.tracking.models.PageLoadTrackingEvent
import com.lorsator.tracking.models.PageTrackingInfo

internal class NewAvailableUpdateIntroTracking(isUpdateMandatory: Boolean) {
    val container = "updateApp"
    /**
     * Category is "hard" for a mandatory update and "soft" otherwise, while path and id both reuse
     * the container name.
     */
    val pageLoad = PageLoadTrackingEvent(
        path = container,
        pageTrackingInfo = PageTrackingInfo(
            id = container,
            category = if (isUpdateMandatory) "hard" else "soft"
        )
    )
    val clickCancel = ClickTrackingEvent(
        clickTrackingInfo = ClickTrackingInfo(
            container = container,
            name = "cancel"
        ),
        pageLoadTrackingEvent = pageLoad
    )
    val clickUpdate = ClickTrackingEvent(
        clickTrackingInfo = ClickTrackingInfo(
            container = container,
            name = "update"
        ),
        pageLoadTrackingEvent = pageLoad
    )
}
