/*
 * Builds the analytics events for calendar permission results, add-to-calendar clicks and calendar
 * URL clicks. Each is an AnalyticsEvent with a fixed name and a list of string key-value params.
 */
package com.lorsator.app.calendar

import com.lorsator.app.analytics.AnalyticsEvent
import com.lorsator.app.tracking.TrackingConstants

const val CALENDAR_TRACKING_NAME_PERMISSIONS = "calendar_permissions"
const val CALENDAR_TRACKING_INFO_KEY_PERMISSIONS_GRANTED = "granted"

const val CALENDAR_TRACKING_NAME_ADD_TO_CALENDAR_CLICKED = "add_to_calendar_clicked"


/**
 * The granted flag is sent as its string form, "true" or "false", under the granted key.
 */
internal fun buildAnalyticsEventOnPermissionsResult(granted: Boolean): AnalyticsEvent =
    AnalyticsEvent(
        name = CALENDAR_TRACKING_NAME_PERMISSIONS,
        params = listOf(
            CALENDAR_TRACKING_INFO_KEY_PERMISSIONS_GRANTED to granted.toString()
        )
    )

/**
 * Both click events put the lottery id under the shared TrackingConstants key.
 */
internal fun buildAnalyticsEventOnAddLotteryToCalendarClicked(lotteryId: String): AnalyticsEvent =
    AnalyticsEvent(
        name = CALENDAR_TRACKING_NAME_ADD_TO_CALENDAR_CLICKED,
        params = listOf(
            TrackingConstants.LOTTERY_ID to lotteryId,
        )
    )

const val CALENDAR_TRACKING_NAME_URL_CLICKED = "calendar_url_clicked"

internal fun buildAnalyticsEventOnUrlClicked(lotteryId: String): AnalyticsEvent = AnalyticsEvent(
    name = CALENDAR_TRACKING_NAME_URL_CLICKED,
    params = listOf(
        TrackingConstants.LOTTERY_ID to lotteryId
    )
)
