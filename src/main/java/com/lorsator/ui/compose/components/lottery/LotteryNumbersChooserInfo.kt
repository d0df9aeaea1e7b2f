/*
 * Holds chosen numbers, the allowed range and a selection limit.
 */
package com.lorsator.ui.compose.components.lottery

data class LotteryNumbersChooserInfo(
    val selectedValues: List<Int>,
    val values: IntRange,
    val maxNumbersToSelect: Int
)
