/*
 * Lists the kinds of price item, stored in LotteryPriceItem.type.
 */
package com.lorsator.domain.lottery.models

enum class LotteryPriceItemType {
    DRAWING,
    WEEK,
    ONCE
}
