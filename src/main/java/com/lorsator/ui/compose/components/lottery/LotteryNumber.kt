/*
 * Draws a lottery number as a row of bordered boxes, one digit per box, each with auto-sized text.
 * LotteryNumberMeasurePolicy sizes and places the boxes using the spacing and width constants
 * declared here, while a modifier fixes the row height and sets a test tag built from lotteryId,
 * number and numberOfDigits.
 */
package com.lorsator.ui.compose.components.lottery

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.lorsator.ui.compose.components.ComponentUtils
import com.lorsator.ui.compose.components.text.LorsatorAutoSizeText
import com.lorsator.ui.compose.ext.asNonScalableTextStyle
import com.lorsator.ui.compose.theme.color.uiColor03

/**
 * Base value passed to ComponentUtils.buildTestTag together with the lottery id, number and digit
 * count.
 */
const val LOTTERY_NUMBER_TEST_TAG = "LotteryNumberComponent"

/**
 * Horizontal gap the measure policy leaves between neighbouring boxes.
 */
internal val LotteryNumberItemSpacing = 4.dp
/**
 * Preferred box width; the measure policy narrows boxes below it only when the row would not fit.
 */
internal val LotteryNumberItemWidth = 32.dp

private val LotteryNumberDefaultBorderStroke = BorderStroke(1.dp, uiColor03)

private val LotteryNumberDefaultShape = RoundedCornerShape(4.dp)

private val LotteryNumberHeight = 32.dp

@Composable
fun LotteryNumber(
    lotteryId: String,
    number: Int?,
    numberOfDigits: Int,
    modifier: Modifier = Modifier,
    itemBackgroundColor: Color = MaterialTheme.colors.surface,
    itemBorder: BorderStroke = LotteryNumberDefaultBorderStroke,
    itemShape: Shape = LotteryNumberDefaultShape
) {
    // One entry per digit, zero-padded; empty boxes when there is no number
    val digits = if (number != null) {
        // For example, 7 with numberOfDigits 3 gives "007", so the boxes show "0", "0" and "7";
        // padStart never truncates, so a longer number yields more boxes.
        number.toString().padStart(numberOfDigits, '0').map { it.toString() }
    } else {
        List(numberOfDigits) { "" }
    }

    // The custom measure policy, not a Row, decides box widths and positions, and the height
    // modifier below sets the height it hands to each box.
    Layout(
        content = {
            digits.forEach { digit ->
                Box(
                    modifier = Modifier
                        .border(itemBorder, itemShape)
                        .clip(itemShape)
                        .background(itemBackgroundColor),
                    contentAlignment = Alignment.Center
                ) {
                    LorsatorAutoSizeText(
                        text = digit,
                        style = MaterialTheme.typography.subtitle1.asNonScalableTextStyle()
                    )
                }
            }
        },
        modifier = modifier
            .height(LotteryNumberHeight)
            .testTag(
                ComponentUtils.buildTestTag(
                    LOTTERY_NUMBER_TEST_TAG,
                    lotteryId,
                    number,
                    numberOfDigits
                )
            ),
        measurePolicy = LotteryNumberMeasurePolicy
    )
}
