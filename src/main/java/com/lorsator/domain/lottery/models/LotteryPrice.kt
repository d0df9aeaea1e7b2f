/*
 * Holds a versioned set of price items for one lottery.
 */
package com.lorsator.domain.lottery.models

data class LotteryPrice(
    val lotteryId: String,
    val prices: List<LotteryPriceItem>,
    val version: Long
) {
    init {
        require(lotteryId.isNotBlank())
        require(prices.isNotEmpty())
    }

    fun getLotteryPriceItemPerLine(): LotteryPriceItem {
        // Throws NoSuchElementException when no item has the id "line". If several match, the
        // first one is returned.
        return prices.first { it.id == LotteryPriceItem.LINE_ID }
    }
}
