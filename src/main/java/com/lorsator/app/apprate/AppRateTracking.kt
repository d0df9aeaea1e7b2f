/*
 * Holds the event that markAppRateAsPrompted sends after storing a prompt.
 */
package com.lorsator.app.apprate

val TRACKING_EVENT_APP_REVIEW_PROMPT_SHOWN = AppRateTrackingEvent(
    event = "APPREVIEW-PROMPT-SHOWN"
)
