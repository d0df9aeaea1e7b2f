/*
 * Contract for writing a lottery's draw events into the calendar with a given configuration, and
 * for listing the lottery ids whose events are still ahead.
 */
package com.lorsator.data.wrapper.calendar.local

import com.lorsator.domain.core.exceptions.ParseException
import com.lorsator.domain.wrapper.calendar.models.LotteryCalendarEvent
import com.lorsator.domain.wrapper.configuration.models.Configuration

interface CalendarLocalDataSource {

    @Throws(ParseException::class)
    fun addLotteryCalendarEvent(
        lotteryCalendarEvent: LotteryCalendarEvent,
        configuration: Configuration
    )

    fun getCurrentCalendarLotteryIds(): List<String>
}
