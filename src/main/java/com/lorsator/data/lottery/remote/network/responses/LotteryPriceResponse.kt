/*
 * Holds a parsed lottery price response and turns it into the domain LotteryPrice, mapping each
 * item in order.
 */
package com.lorsator.data.lottery.remote.network.responses

import com.lorsator.data.core.parser.requireResponse
import com.lorsator.domain.lottery.models.LotteryPrice

internal data class LotteryPriceResponse(
    val lotteryId: String,
    val prices: List<LotteryPriceItemResponse>,
    val version: Long,
) {

    /**
     * These checks run on construction, before toLotteryPrice can be called.
     */
    init {
        requireResponse(lotteryId.isNotBlank())
        requireResponse(prices.isNotEmpty())
    }

    fun toLotteryPrice(): LotteryPrice {
        val prices = prices.map { it.toLotteryPriceItem() }
        return LotteryPrice(lotteryId, prices, version)
    }
}
