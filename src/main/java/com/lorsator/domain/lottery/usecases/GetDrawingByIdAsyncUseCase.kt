/*
 * Looks up a single drawing by id through the repository and returns null when the repository
 * yields none.
 */
package com.lorsator.domain.lottery.usecases

import com.lorsator.domain.core.usecases.BaseResponsiveAsyncUseCase
import com.lorsator.domain.lottery.LotteryRepository
import com.lorsator.domain.lottery.models.Drawing

/**
 * Get Drawing by `id`.
 */
class GetDrawingByIdAsyncUseCase(private val lotteryRepository: LotteryRepository) :
    BaseResponsiveAsyncUseCase<Drawing?, String>() {

    override suspend fun call(params: String): Drawing? {
        // A blank id such as " " throws IllegalArgumentException before the repository is called.
        require(params.isNotBlank())
        return lotteryRepository.getDrawingById(params)
    }
}
