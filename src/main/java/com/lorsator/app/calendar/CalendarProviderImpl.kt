/*
 * Adapts two calendar use cases to CalendarProvider: a failed add becomes a thrown exception, and
 * the id query becomes a plain list.
 */
package com.lorsator.app.calendar

import com.lorsator.domain.wrapper.calendar.models.LotteryCalendarEvent
import com.lorsator.domain.wrapper.calendar.usecases.AddLotteryToCalendarAsyncUseCase
import com.lorsator.domain.wrapper.calendar.usecases.GetCurrentCalendarLotteryIdsAsyncUseCase

class CalendarProviderImpl(
    private val addLotteryToCalendarAsyncUseCase: AddLotteryToCalendarAsyncUseCase,
    private val getCurrentCalendarLotteryIdsAsyncUseCase: GetCurrentCalendarLotteryIdsAsyncUseCase
) : CalendarProvider {

    override suspend fun addCalendarEvent(lotteryCalendarEvent: LotteryCalendarEvent) {
        val params = AddLotteryToCalendarAsyncUseCase.Params(lotteryCalendarEvent)
        // A reported failure is rethrown here; a success result is discarded, so the function
        // simply returns.
        addLotteryToCalendarAsyncUseCase.execute(params)
            .peekFailureOrNull()
            ?.also { throw it }
    }

    /**
     * When peekSuccessOrNull yields null, orEmpty returns an empty list instead.
     */
    override suspend fun getCurrentCalendarLotteryIds(): List<String> =
        getCurrentCalendarLotteryIdsAsyncUseCase.execute(Unit)
            .peekSuccessOrNull()
            .orEmpty()

}
