package com.lorsator.data.lottery.remote.network.responses

import com.lorsator.data.core.ext.asCurrencyDecimal
import com.lorsator.data.core.parser.requireResponse
import com.lorsator.domain.lottery.models.LotteryPriceItem
import com.lorsator.domain.lottery.models.LotteryPriceItemType

/**
 * DTO (Data Transfer Object) for the lottery price item information (response)
 *
 * Conversion of the raw-data of [LotteryPriceItemResponse] to [LotteryPriceItem]
 */
data class LotteryPriceItemResponse(
    val id: String,
    val value: Long,
    val dyj: Long?,
    val syn: Long?,
    val synDyj: Long?,
    val perLine: Boolean?,
    val type: LotteryPriceItemType,
) {
    /**
     * Only id is checked, so value may still be zero or negative.
     */
    init {
        requireResponse(id.isNotBlank())
    }

    /**
     * Amounts arrive as Long and become currency decimals, and the optional amounts stay null when
     * absent.
     */
    fun toLotteryPriceItem() = LotteryPriceItem(
        id,
        value.asCurrencyDecimal(),
        dyj?.asCurrencyDecimal(),
        syn?.asCurrencyDecimal(),
        synDyj?.asCurrencyDecimal(),
        perLine,
        type
    )
}
