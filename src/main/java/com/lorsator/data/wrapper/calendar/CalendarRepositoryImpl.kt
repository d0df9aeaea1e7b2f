/*
 * Adds lottery draw events to the device calendar and reports which lotteries still have upcoming
 * calendar events. Both calls delegate to the calendar local data source, and only the add path
 * reads the stored configuration.
 */
package com.lorsator.data.wrapper.calendar

import com.lorsator.data.wrapper.calendar.local.CalendarLocalDataSource
import com.lorsator.data.wrapper.configuration.local.ConfigurationLocalDataSource
import com.lorsator.domain.core.exceptions.ConfigurationUnsetException
import com.lorsator.domain.wrapper.calendar.CalendarRepository
import com.lorsator.domain.wrapper.calendar.models.LotteryCalendarEvent

class CalendarRepositoryImpl(
    private val calendarLocalDataSource: CalendarLocalDataSource,
    private val configurationLocalDataSource: ConfigurationLocalDataSource,
): CalendarRepository {

    override suspend fun addLotteryCalendarEvent(lotteryCalendarEvent: LotteryCalendarEvent) {
        // With no stored configuration, nothing is written and ConfigurationUnsetException reaches
        // the caller, because the event description is built from the configured server URL.
        val configuration = configurationLocalDataSource.getConfiguration() ?: throw ConfigurationUnsetException()

        calendarLocalDataSource.addLotteryCalendarEvent(lotteryCalendarEvent, configuration)
    }

    override suspend fun getCurrentCalendarLotteryIds(): List<String> {
        return calendarLocalDataSource.getCurrentCalendarLotteryIds()
    }
}
