/*
 * Defines the fixed tracking events for the organic install offer: one page view and one click
 * event for each of its three buttons.
 */
package com.lorsator.app.dialogs.organic

import com.lorsator.tracking.models.GaClickTrackingEvent
import com.lorsator.tracking.models.PageViewTrackingEvent

/**
 * This is joined to each click action, so the cross button's action becomes
 * "offerRedemption_exit". The page view path does not use it.
 */
private const val ORGANIC_INSTALL_OFFER_EVENT_PREFIX = "offerRedemption_"

val ORGANIC_INSTALL_OFFER_PAGE_VIEW_EVENT = PageViewTrackingEvent(
    path = "offerredemption"
)

val ORGANIC_INSTALL_OFFER_CLICK_CROSS_BUTTON_EVENT = GaClickTrackingEvent(
    eventAction = ORGANIC_INSTALL_OFFER_EVENT_PREFIX + "exit"
)

val ORGANIC_INSTALL_OFFER_CLICK_MAIN_BUTTON_EVENT = GaClickTrackingEvent(
    eventAction = ORGANIC_INSTALL_OFFER_EVENT_PREFIX + "main"
)

val ORGANIC_INSTALL_OFFER_CLICK_SECONDARY_BUTTON_EVENT = GaClickTrackingEvent(
    eventAction = ORGANIC_INSTALL_OFFER_EVENT_PREFIX + "secondary"
)
