/*
 * Validates a drawings request and forwards it to the lottery repository, which supplies the
 * returned list. All checks run before the repository call, so invalid input never reaches it.
 */
package com.lorsator.domain.lottery.usecases

import com.lorsator.domain.core.usecases.BaseResponsiveAsyncUseCase
import com.lorsator.domain.lottery.LotteryRepository
import com.lorsator.domain.lottery.models.Drawing
import java.util.Currency

/**
 * Fetch Drawings for the given lotteries.
 */
class FetchDrawingsAsyncUseCase(private val lotteryRepository: LotteryRepository) :
    BaseResponsiveAsyncUseCase<List<Drawing>, FetchDrawingsAsyncUseCase.Params>() {
    /**
     * last defaults to 1, so leaving it out asks for one drawing per lottery.
     */
    data class Params(val currency: String, val last: Int = 1, val lotteryIds: List<String>)

    override suspend fun call(params: Params): List<Drawing> {
        require(params.lotteryIds.isNotEmpty())
        params.lotteryIds.forEach { require(it.isNotBlank()) }
        /**
         * The code must be an ISO 4217 code known to the JVM, and the match is case-sensitive:
         * "USD" passes and "usd" fails.
         */
        require(Currency.getAvailableCurrencies().map { it.currencyCode }.contains(params.currency))
        require(params.last > 0) // Number of last Drawings per Lottery
        /**
         * Duplicate ids are collapsed first, so ["a", "a", "b"] is sent as ["a", "b"].
         */
        return lotteryRepository.fetchDrawings(params.lotteryIds.distinct(), params.currency, params.last)
    }
}
