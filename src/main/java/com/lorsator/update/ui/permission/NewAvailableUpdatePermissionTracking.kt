/*
 * Defines the constant analytics events for the update-permission screen. There is one page-load
 * event and two click events. Each click shares the page's container id and carries the page-load
 * event, so clicks are reported against that page.
 */
package com.lorsator.update.ui.permission

import com.lorsator.tracking.models.ClickTrackingEvent
import com.lorsator.tracking.models.ClickTrackingInfo
import com.lorsator.tracking.models.PageLoadTrackingEvent
import com.lorsator.tracking.models.PageTrackingInfo

internal object NewAvailableUpdatePermissionTracking {
    /**
     * Used both as the page id and as each click's container, so all three events group under one
     * id.
     */
    val Container = "updateAppPermissions"
    val pageLoad = PageLoadTrackingEvent(
        path = "updateapppermissions",
        pageTrackingInfo = PageTrackingInfo(
            id = Container
        )
    )
    val clickCancel = ClickTrackingEvent(
        clickTrackingInfo = ClickTrackingInfo(
            name = "cancel",
            container = Container
        ),
        pageLoadTrackingEvent = pageLoad
    )
    val clickGrant = ClickTrackingEvent(
        clickTrackingInfo = ClickTrackingInfo(
            name = "goDeviceSettings",
            container = Container
        ),
        pageLoadTrackingEvent = pageLoad
    )
}
