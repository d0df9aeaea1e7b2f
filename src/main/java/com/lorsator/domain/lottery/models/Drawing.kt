/*
 * One draw of a lottery, checked when it is built. The init block throws IllegalArgumentException
 * if a drawing is missing its own jackpot, or, when odds are given, its own odds entry. Derived
 * values are computed once from lotteryId and state.
 */
package com.lorsator.domain.lottery.models

import com.lorsator.domain.core.models.Decimal
import com.lorsator.domain.lottery.constants.LOTTERY_ID_MEGA_MILLIONS
import com.lorsator.domain.lottery.constants.LOTTERY_ID_MILLIONAIRE
import com.lorsator.domain.lottery.constants.LOTTERY_ID_POWER_BALL
import com.lorsator.domain.lottery.constants.LOTTERY_QUICK_PICKS_MEGA_MILLIONS
import com.lorsator.domain.lottery.constants.LOTTERY_QUICK_PICKS_MILLIONAIRE
import com.lorsator.domain.lottery.constants.LOTTERY_QUICK_PICKS_POWER_BALL
import java.time.ZonedDateTime

data class Drawing(
    val id: String,
    val lotteryId: String,
    val state: DrawingState,
    val doubleJackpotAllowed: Boolean,
    val drawingDateTime: ZonedDateTime,
    val closingDateTime: ZonedDateTime,
    val numbers: List<Int>?,
    val additionalNumbers: List<Int>?,
    val additionalResults: List<DrawingAdditionalResult>?,
    val jackpots: List<DrawingJackpot>,
    val odds: List<DrawingOdd>?,
    val formattedJackpot: String,
    val computedJackpot: Decimal
) {

    init {
        require(id.isNotBlank())
        require(lotteryId.isNotBlank())
        // A drawing for "powerBall" needs a jackpot entry whose lotteryId is "powerBall"; other
        // lotteries' jackpots may sit beside it.
        require(jackpots.any { it.lotteryId == lotteryId })
        // There is at most one jackpot per lotteryId: two "powerBall" entries make the sizes 1 and
        // 2 and fail.
        require(jackpots.distinctBy { it.lotteryId }.size == jackpots.size)
        // Odds may be null, but a present list must be non-empty and must hold this lottery once.
        odds?.run {
            require(isNotEmpty())
            require(any { it.lotteryId == lotteryId })
            require(distinctBy { it.lotteryId }.size == this.size)
        }
        require(formattedJackpot.isNotBlank())
        require(computedJackpot >= Decimal.ZERO)
    }

    /**
     * This is a relative path with no host.
     */
    val iconUrl: String = "api/lotteries/$lotteryId/logo"

    /**
     * Body properties are left out of the data class's equals, hashCode and copy parameters.
     */
    val isInPlay: Boolean = state == DrawingState.IN_PLAY

    /**
     * Only these three lotteries get a quick-pick value; every other id yields null.
     */
    val quickPicks: String? = when (lotteryId) {
        LOTTERY_ID_MEGA_MILLIONS -> LOTTERY_QUICK_PICKS_MEGA_MILLIONS
        LOTTERY_ID_POWER_BALL -> LOTTERY_QUICK_PICKS_POWER_BALL
        LOTTERY_ID_MILLIONAIRE -> LOTTERY_QUICK_PICKS_MILLIONAIRE
        else -> null
    }

}
