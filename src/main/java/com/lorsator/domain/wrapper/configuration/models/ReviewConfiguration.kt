/*
 * Holds review settings: three Boolean trigger flags and two Int counts, none nullable.
 */
package com.lorsator.domain.wrapper.configuration.models

data class ReviewConfiguration(
    val afterGameWin: Boolean,
    val afterScratchcardWin: Boolean,
    val afterPurchase: Boolean,
    val timesAppActive: Int,
    val monthsToResetCounter: Int,
)
