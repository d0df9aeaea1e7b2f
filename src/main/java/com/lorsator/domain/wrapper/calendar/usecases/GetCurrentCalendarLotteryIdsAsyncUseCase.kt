/*
 * Returns the lottery ids already in the calendar, behind the same application id gate as adding
 * an event.
 */
package com.lorsator.domain.wrapper.calendar.usecases

import com.lorsator.domain.core.usecases.BaseResponsiveAsyncUseCase
import com.lorsator.domain.wrapper.calendar.CalendarRepository
import com.lorsator.domain.wrapper.configuration.constants.APPLICATION_ID_UK
import com.lorsator.domain.wrapper.configuration.helper.ConfigurationHelper

class GetCurrentCalendarLotteryIdsAsyncUseCase(
    private val calendarRepository: CalendarRepository,
    private val configurationHelper: ConfigurationHelper,
) : BaseResponsiveAsyncUseCase<List<String>, Unit>() {

    override suspend fun call(params: Unit): List<String> {
        // A mismatched production application id throws IllegalArgumentException here instead of
        // returning an empty list.
        require(configurationHelper.productionApplicationId == APPLICATION_ID_UK)
        return calendarRepository.getCurrentCalendarLotteryIds()
    }
}
