/*
 * Holds the fixed tracking events for the update-download screen; the cancel click is tied to the
 * page-load event, and both share one container id.
 */
package com.lorsator.update.ui.download

import com.lorsator.tracking.models.ClickTrackingEvent
import com.lorsator.tracking.models.ClickTrackingInfo
import com.lorsator.tracking.models.PageLoadTrackingEvent
import com.lorsator.tracking.models.PageTrackingInfo

object NewAvailableUpdateDownloadTracking {

    val container = "updateAppDownloading"

    val pageLoad = PageLoadTrackingEvent(
        path = "updateappdownload",
        pageTrackingInfo = PageTrackingInfo(id = container)
    )

    /**
     * Keep this after pageLoad: object properties initialize in order, and this one reads
     * pageLoad.
     */
    val clickCancel = ClickTrackingEvent(
        clickTrackingInfo = ClickTrackingInfo(
            container = container,
            name = "cancel"
        ),
        pageLoadTrackingEvent = pageLoad
    )
}
