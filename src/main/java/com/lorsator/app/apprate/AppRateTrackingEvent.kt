/*
 * Describes an app-review tracking event with a fixed appReview type; as a data class, its
 * equality and copy depend only on the event name given to the constructor.
 */
package com.lorsator.app.apprate

import com.lorsator.tracking.models.ClickTrackingInfo
import com.lorsator.tracking.models.PageTrackingInfo
import com.lorsator.tracking.models.TrackingEvent

data class AppRateTrackingEvent(override val event: String) : TrackingEvent {

    override val type: String = "appReview"
    /**
     * These fields start null and have private setters that nothing here calls, so each instance
     * keeps them null.
     */
    override var pageTrackingInfo: PageTrackingInfo? = null
        private set
    override var clickTrackingInfo: ClickTrackingInfo? = null
        private set
    override var eventWidget: String? = null
        private set
    override var path: String? = null
        private set
    override var eventAction: String? = null
        private set
    override var eventLabel: String? = null
        private set
    override var eventCategory: String? = null
        private set
    override var eventExtra: String? = null
        private set
    override var metrics: Map<String, String>? = null
        private set
}
