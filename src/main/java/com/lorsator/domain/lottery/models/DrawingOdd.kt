/*
 * Holds the prize ranks for one lottery and checks them on construction.
 */
package com.lorsator.domain.lottery.models

data class DrawingOdd(
    val lotteryId: String,
    val ranks: List<DrawingRank>
) {
    init {
        require(lotteryId.isNotBlank())
        require(ranks.isNotEmpty())
        // Duplicate rank numbers, such as 1, 2, 2, throw IllegalArgumentException.
        require(ranks.map { it.rank }.distinct().size == ranks.size)
    }
}
