/*
 * Holds one priced entry for a lottery, with optional extra amounts and a required type.
 */
package com.lorsator.domain.lottery.models

import com.lorsator.domain.core.models.Decimal

data class LotteryPriceItem(
    val id: String,
    val value: Decimal,
    val dyj: Decimal? = null,
    val syn: Decimal? = null,
    val synDyj: Decimal? = null,
    val perLine: Boolean? = null,
    val type: LotteryPriceItemType
) {
    init {
        require(id.isNotBlank())
    }

    companion object {
        /**
         * LotteryPrice finds its per-line item by this id.
         */
        const val LINE_ID = "line"
    }
}
