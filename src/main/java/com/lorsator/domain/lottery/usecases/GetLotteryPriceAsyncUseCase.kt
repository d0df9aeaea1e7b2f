/*
 * Returns the repository's price for one lottery id, or null when the repository has none.
 */
package com.lorsator.domain.lottery.usecases

import com.lorsator.domain.core.ext.isNotBlank
import com.lorsator.domain.core.usecases.BaseResponsiveAsyncUseCase
import com.lorsator.domain.lottery.LotteryRepository
import com.lorsator.domain.lottery.models.LotteryPrice

/**
 * Get lottery price by lottery id.
 */
class GetLotteryPriceAsyncUseCase(private val lotteryRepository: LotteryRepository) :
    BaseResponsiveAsyncUseCase<LotteryPrice?, String>() {

    override suspend fun call(params: String): LotteryPrice? {
        // This isNotBlank is the extension imported from the core ext package. If the check fails,
        // IllegalArgumentException is thrown before the repository is queried.
        require(params.isNotBlank())
        return lotteryRepository.getLotteryPriceByLotteryId(params)
    }
}
