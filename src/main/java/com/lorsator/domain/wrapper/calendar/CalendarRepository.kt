package com.lorsator.domain.wrapper.calendar

import com.lorsator.domain.wrapper.calendar.models.LotteryCalendarEvent

/**
 * Both calendar use cases require the expected production application id before calling either
 * method.
 */
interface CalendarRepository {
    /**
     * Get lottery ids that are currently in the calendar.
     */
    suspend fun getCurrentCalendarLotteryIds(): List<String>

    /**
     * Add a lottery to the calendar
     */
    suspend fun addLotteryCalendarEvent(lotteryCalendarEvent: LotteryCalendarEvent)
}
