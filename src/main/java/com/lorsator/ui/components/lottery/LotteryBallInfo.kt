/*
 * Holds a ball's number text and colour ints; a non-null highlight border colour marks the ball as
 * highlighted.
 */
package com.lorsator.ui.components.lottery

import androidx.annotation.ColorInt

data class LotteryBallInfo(
    val number: String,
    @ColorInt val ballBackgroundColor: Int,
    @ColorInt val borderColor: Int,
    @ColorInt val highlightBorderColor: Int?,
    @ColorInt val numberColor: Int,
) {
    val isHighlighted get() = highlightBorderColor != null
}
