/*
 * Holds the lottery id and animation flag that drawLotteryBackground publishes through semantics.
 */
package com.lorsator.ui.compose.components.lottery.ext

data class LotteryBackgroundInfo(
    val lotteryId: String?,
    val animated: Boolean
)
