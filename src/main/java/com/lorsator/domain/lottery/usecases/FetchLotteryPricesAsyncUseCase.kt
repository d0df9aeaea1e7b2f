/*
 * Starts the repository's lottery price fetch with the given string and returns nothing. The
 * parameter is passed on unchecked.
 */
package com.lorsator.domain.lottery.usecases

import com.lorsator.domain.core.usecases.BaseResponsiveAsyncUseCase
import com.lorsator.domain.lottery.LotteryRepository

/**
 * Fetch lottery prices.
 */
class FetchLotteryPricesAsyncUseCase(private val lotteryRepository: LotteryRepository) :
    BaseResponsiveAsyncUseCase<Unit, String>() {

    override suspend fun call(params: String) {
        lotteryRepository.fetchLotteryPrices(params)
    }
}
