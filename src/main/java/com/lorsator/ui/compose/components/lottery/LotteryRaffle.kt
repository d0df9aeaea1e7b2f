/*
 * Renders a lottery code as a rounded, bordered strip with one square cell per character.
 * LotteryRaffle rejects a blank code, then lays the cells out in a FlowRow that wraps onto further
 * rows when width runs out, each cell centring auto-sized text of its character. The private
 * constants at the end supply the shape, border width and default cell size.
 */
package com.lorsator.ui.compose.components.lottery

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lorsator.ui.compose.components.ComponentUtils
import com.lorsator.ui.compose.components.text.LorsatorAutoSizeText
import com.lorsator.ui.compose.ext.asNonScalableTextStyle
import com.lorsator.ui.compose.theme.LorsatorTheme
import com.lorsator.ui.compose.theme.LorsatorTypography
import com.lorsator.ui.compose.theme.baseUnit
import com.lorsator.ui.compose.theme.color.uiColor03

@Composable
fun LotteryRaffle(
    code: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.surface,
    numberSize: Dp = LOTTERY_RAFFLE_DEFAULT_ITEM_SIZE
) {
    // Throws IllegalArgumentException during composition for an empty or whitespace-only code; a
    // code such as "12 34" passes and gets a cell for its space.
    require(code.isNotBlank())

    // Clip comes before background so the fill stays inside the rounded corners, and padding comes
    // after border so the inset lies inside the outline.
    FlowRow(
        modifier = modifier
            .clip(LOTTERY_RAFFLE_SHAPE)
            .background(backgroundColor)
            .border(BorderStroke(LOTTERY_RAFFLE_BORDER_SIZE, uiColor03), LOTTERY_RAFFLE_SHAPE)
            .padding(horizontal = baseUnit)
            .testTag(ComponentUtils.buildTestTag(LOTTERY_RAFFLE_TEST_TAG, code)),
        horizontalArrangement = Arrangement.spacedBy(baseUnit / 2),
        verticalArrangement = Arrangement.Center
    ) {
        // One fixed-size cell per character of the code
        code.forEach {
            Box(
                modifier = Modifier.size(numberSize),
                contentAlignment = Alignment.Center
            ) {
                LorsatorAutoSizeText(
                    text = it.toString(),
                    textStyle = LorsatorTypography.lotteryBall.asNonScalableTextStyle(),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Preview
@Composable
private fun LorsatorLotteryRafflePreview() {
    LorsatorTheme {
        LotteryRaffle(code = "1234567890")
    }
}

/**
 * A 20-character code, long enough to show the cells wrapping onto a second row.
 */
@Preview
@Composable
private fun LorsatorLotteryRafflePreviewLongCode() {
    LorsatorTheme {
        LotteryRaffle(code = "12345678901234567890")
    }
}

const val LOTTERY_RAFFLE_TEST_TAG = "LotteryRaffle"

/**
 * With the defaults, a 10-character code needs 10 × 32dp of cells plus 9 gaps of baseUnit / 2 plus
 * baseUnit padding on each side.
 */
private val LOTTERY_RAFFLE_DEFAULT_ITEM_SIZE = 32.dp
private val LOTTERY_RAFFLE_BORDER_SIZE = 1.dp
/**
 * One shape serves both the clip and the border, so the outline follows the clipped corners.
 */
private val LOTTERY_RAFFLE_SHAPE = RoundedCornerShape(baseUnit * 2)
