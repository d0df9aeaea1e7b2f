/*
 * Builds a flow of drawings for the given lotteries, filtered by drawing state, straight from the
 * repository. Validation happens once, when call runs, not on each emission.
 */
package com.lorsator.domain.lottery.usecases

import com.lorsator.domain.core.usecases.BaseReactiveUseCase
import com.lorsator.domain.lottery.LotteryRepository
import com.lorsator.domain.lottery.models.Drawing
import com.lorsator.domain.lottery.models.DrawingState
import kotlinx.coroutines.flow.Flow

/**
 * Get Drawings by lottery ids and `Drawing.state`.
 */
class GetDrawingsReactiveUseCase(private val lotteryRepository: LotteryRepository) :
    BaseReactiveUseCase<List<Drawing>, GetDrawingsReactiveUseCase.Params>() {
    data class Params(val lotteryIds: List<String>, val states: List<DrawingState> = DEFAULT_STATES)

    companion object {
        /**
         * Serves both as the default for states and as the fallback when an empty list is passed.
         */
        internal val DEFAULT_STATES: List<DrawingState> = listOf(DrawingState.IN_PLAY)
    }

    override fun call(params: Params): Flow<List<Drawing>> {
        require(params.lotteryIds.isNotEmpty())
        params.lotteryIds.forEach { require(it.isNotBlank()) }
        // An explicit empty list is treated the same as leaving states out.
        val states = params.states.ifEmpty { DEFAULT_STATES }
        // Both lists are deduplicated before they reach the repository, so states [IN_PLAY,
        // IN_PLAY] becomes [IN_PLAY].
        return lotteryRepository.getDrawingsAsFlow(params.lotteryIds.distinct(), states.distinct())
    }
}
