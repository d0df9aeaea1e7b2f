/*
 * Adds a lottery event to the calendar only when the configured production application id equals
 * APPLICATION_ID_UK.
 */
package com.lorsator.domain.wrapper.calendar.usecases

import com.lorsator.domain.core.usecases.BaseResponsiveAsyncUseCase
import com.lorsator.domain.wrapper.calendar.CalendarRepository
import com.lorsator.domain.wrapper.calendar.models.LotteryCalendarEvent
import com.lorsator.domain.wrapper.configuration.constants.APPLICATION_ID_UK
import com.lorsator.domain.wrapper.configuration.helper.ConfigurationHelper

class AddLotteryToCalendarAsyncUseCase(
    private val calendarRepository: CalendarRepository,
    private val configurationHelper: ConfigurationHelper,
) : BaseResponsiveAsyncUseCase<Unit, AddLotteryToCalendarAsyncUseCase.Params>() {

    override suspend fun call(params: Params) {
        // require throws IllegalArgumentException for any other application id, so the repository
        // is not called; the event's fields were already checked when LotteryCalendarEvent was
        // built.
        require(configurationHelper.productionApplicationId == APPLICATION_ID_UK)
        calendarRepository.addLotteryCalendarEvent(params.event)
    }

    data class Params(val event: LotteryCalendarEvent)
}
