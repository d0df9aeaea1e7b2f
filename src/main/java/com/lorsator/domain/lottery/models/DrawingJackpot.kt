/*
 * Jackpot amounts for one lottery inside a drawing. A blank lotteryId throws here; Drawing then
 * allows one entry per id.
 */
package com.lorsator.domain.lottery.models

data class DrawingJackpot(
    val lotteryId: String,
    val jackpot: Long,
    val marketingJackpot: Long,
    val specialMarketingJackpot: Long,
    val specialMarketingJackpotActive: Boolean
) {

    init {
        require(lotteryId.isNotBlank())
    }

}
