/*
 * Suspending contract for adding a lottery event to the calendar and reading the current lottery
 * ids.
 */
package com.lorsator.app.calendar

import com.lorsator.domain.wrapper.calendar.models.LotteryCalendarEvent

interface CalendarProvider {
    suspend fun addCalendarEvent(lotteryCalendarEvent: LotteryCalendarEvent)
    suspend fun getCurrentCalendarLotteryIds(): List<String>
}
