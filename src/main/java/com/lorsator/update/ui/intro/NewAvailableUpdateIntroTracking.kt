package com.lorsator.update.ui.intro

import com.lorsator.tracking.models.ClickTrackingEvent
import com.lorsator.tracking.models.ClickTrackingInfo
import com.lorsator.tracking.models.PageLoadTrackingEvent
import com.lorsator.tracking.models.PageTrackingInfo

internal class NewAvailableUpdateIntroTracking(isUpdateMandatory: Boolean) {
    val container = "updateApp"
    /**
     * The page name is "hard" for a mandatory update and "soft" otherwise. Both click events below
     * use this event as their initiator, so each click is tied to the same variant.
     */
    val pageLoad = PageLoadTrackingEvent(
        container = container,
        page = PageTrackingInfo(
            schema = container,
            name = if (isUpdateMandatory) "hard" else "soft"
        )
    )
    val clickCancel = ClickTrackingEvent(
        element = ClickTrackingInfo(
            schema = container,
            name = "cancel"
        ),
        initiator = pageLoad
    )
    val clickUpdate = ClickTrackingEvent(
        element = ClickTrackingInfo(
            schema = container,
            name = "update"
        ),
        initiator = pageLoad
    )
}
