/*
 * Turns a VIEW intent whose hierarchical data URI contains ".mobileCalendar_" into a
 * calendar-event deep link, taking the text after that marker as the lottery id. Any other intent,
 * or any exception, gives null.
 */
package com.lorsator.app.calendar

import android.content.Intent
import com.lorsator.app.deeplink.DeepLinkParser
import com.lorsator.app.deeplink.asSafeDeepLinkPath
import com.lorsator.app.models.deeplink.DeepLink
import com.lorsator.app.models.deeplink.DeepLinkType

object CalendarDeepLinkParser : DeepLinkParser {
    override fun parseIntent(intent: Intent?): DeepLink? {
        return runCatching {
            val calendarUri = intent
                ?.takeIf { it.action == Intent.ACTION_VIEW }
                ?.takeIf {
                    it.data?.isHierarchical == true &&
                        it.data?.toString()?.contains(".$CALENDAR_URI_SEGMENT_ON_EVENT_CALENDAR") == true
                }


            calendarUri?.let {
                val path = it.data!!.asSafeDeepLinkPath()
                // For a path ending in "x.mobileCalendar_123", the last piece after splitting is
                // "123". If the marker appears more than once, only the text after the last one is
                // kept.
                val lotteryId = path.split(".$CALENDAR_URI_SEGMENT_ON_EVENT_CALENDAR").last()

                DeepLink(
                    path = path,
                    type = DeepLinkType.CalendarEvent(lotteryId)
                )
            }
        }.getOrNull()
    }

    private const val CALENDAR_URI_SEGMENT_ON_EVENT_CALENDAR = "mobileCalendar_"
}
