/*
 * Holds one prize rank's winner count and prize, plus an optional additional pair. Construction
 * rejects any invalid value.
 */
package com.lorsator.domain.lottery.models

data class DrawingRank(
    val rank: Int,
    val lottoWinners: Long,
    val prize: Long,
    val additionalLottoWinners: Long?,
    val additionalPrize: Long?
) {
    init {
        require(rank > 0)
        require(lottoWinners >= 0)
        require(prize >= 0)
        // The additional winners and additional prize must both be null or both be set. Setting
        // only one throws.
        require(
            (additionalLottoWinners == null && additionalPrize == null)
                    || (additionalLottoWinners != null && additionalPrize != null)
        )
        require(additionalLottoWinners == null || additionalLottoWinners >= 0)
        require(additionalPrize == null || additionalPrize >= 0)
    }
}
