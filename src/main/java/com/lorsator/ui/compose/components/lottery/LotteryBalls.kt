package com.lorsator.ui.compose.components.lottery

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.lorsator.ui.compose.components.ComponentUtils
import com.lorsator.ui.compose.theme.LorsatorTheme
import com.lorsator.ui.compose.theme.color.lotteryColorsInfoMap
import com.lorsator.ui.compose.theme.color.uiColor04
import kotlin.math.max

const val LOTTERY_BALLS_TEST_TAG = "LotteryBalls"

private val LOTTERY_BALLS_DEFAULT_ITEM_SIZE = 32.dp
private val LOTTERY_BALLS_SPACING_HORIZONTAL = 4.dp
private val LOTTERY_BALLS_SPACING_VERTICAL = 4.dp
private val LOTTERY_BALLS_SPACER_LINE_WIDTH = 1.dp
private val LOTTERY_BALLS_SPACER_SIZE = 20.dp

val LotteryBallsInfoKey =
    SemanticsPropertyKey<LotteryBallsInfo>(identifier = "lotteryBallsInfo")
var SemanticsPropertyReceiver.lotteryBallsInfo by LotteryBallsInfoKey

/**
 * @param lotteryId the id of the lottery we're displaying the balls e.g. TEXAS
 * @param numbers the list of numbers the balls will contain e.g. [1, 2, 3, 4]
 * @param additionalNumbers the list of additional numbers e.g. [5, 6]
 * @param modifier to be applied to the layout
 * @param ballSize to define the size of the balls in the layout (default to [LOTTERY_BALLS_DEFAULT_ITEM_SIZE])
 * @param horizontalSpacing the horizontal gap between balls (default to [LOTTERY_BALLS_SPACING_HORIZONTAL])
 * @param verticalSpacing the vertical gap between rows (default to [LOTTERY_BALLS_SPACING_VERTICAL])
 * @param multiplier the multiplicator for lotteries that rely on this
 */
@Composable
fun LotteryBalls(
    lotteryId: String,
    numbers: List<String>,
    additionalNumbers: List<String>?,
    modifier: Modifier = Modifier,
    ballSize: Dp = LOTTERY_BALLS_DEFAULT_ITEM_SIZE,
    horizontalSpacing: Dp = LOTTERY_BALLS_SPACING_HORIZONTAL,
    verticalSpacing: Dp = LOTTERY_BALLS_SPACING_VERTICAL,
    multiplier: Int? = null,
) {
    val density = LocalDensity.current
    // Throws IllegalArgumentException when lotteryId has no entry in lotteryColorsInfoMap.
    val lotteryColors = requireNotNull(lotteryColorsInfoMap[lotteryId])
    val safeAdditionalNumbers = additionalNumbers.orEmpty()

    Layout(
        content = {
            numbers.forEach { number ->
                LotteryBall(
                    text = number,
                    modifier = Modifier.size(ballSize),
                )
            }
            if (safeAdditionalNumbers.isNotEmpty()) {
                // The measure policy expects this spacer right after the last number and only when
                // additional numbers exist. Adding it in other cases would shift the indices used
                // there.
                Canvas(Modifier.size(LOTTERY_BALLS_SPACER_SIZE)) {
                    drawLine(
                        color = uiColor04,
                        start = Offset(x = size.width / 2, y = 0f),
                        end = Offset(x = size.width / 2, y = size.height),
                        strokeWidth = with(density) { LOTTERY_BALLS_SPACER_LINE_WIDTH.toPx() },
                    )
                }
            }
            safeAdditionalNumbers.forEach { additionalNumber ->
                LotteryBall(
                    text = additionalNumber,
                    modifier = Modifier.size(ballSize),
                    backgroundColor = Color.Transparent,
                    textColor = lotteryColors.additionalNumberColor,
                )
            }
            if (multiplier != null) {
                // Fails only when a multiplier is passed for a lottery that has no multiplier
                // color.
                val multiplierColorsRequired = requireNotNull(lotteryColors.multiplierColor) {
                    "We didn't found lottery multiplier color for $lotteryId"
                }
                LotteryBall(
                    text = "x$multiplier",
                    modifier = Modifier.size(ballSize),
                    backgroundColor = Color.Transparent,
                    textColor = multiplierColorsRequired,
                )
            }
        },
        modifier = modifier.semantics {
            // Exposes the shown values to semantics so tests can read them without parsing the
            // drawn text.
            lotteryBallsInfo = LotteryBallsInfo(
                lotteryId,
                numbers,
                safeAdditionalNumbers,
                multiplier,
            )
            testTag = ComponentUtils.buildTestTag(
                LOTTERY_BALLS_TEST_TAG,
                numbers,
                safeAdditionalNumbers,
                multiplier,
            )
        },
        measurePolicy = object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints,
            ): MeasureResult {
                val horizontalSpacingPx = horizontalSpacing.roundToPx()
                val verticalSpacingPx = verticalSpacing.roundToPx()
                val rows = mutableListOf<List<Placeable>>()
                val rowHeights = mutableListOf<Int>()
                val rowPositions = mutableListOf<Int>()
                var totalHeight = 0
                var totalWidth = 0
                val currentRow = mutableListOf<Placeable>()
                var currentRowWidth = 0
                var currentRowHeight = 0

                // Children get minWidth 0 and unbounded height, so each keeps its own size
                // (ballSize, or the spacer size) as long as that fits maxWidth.
                val placeables = measurables.map { measurable ->
                    measurable.measure(Constraints(maxWidth = constraints.maxWidth))
                }

                // Decides whether a child joins the current row. Children are ordered as numbers,
                // then the spacer (only when there are additional numbers), then the additional
                // numbers, then the optional multiplier ball.
                fun canCurrentPositionBeAddedToCurrentRow(placeableIndex: Int): Boolean {
                    // An empty row accepts any child, even one wider than maxWidth. At the 40dp
                    // preview width, each ball therefore ends up on its own row.
                    return if (currentRow.isEmpty()) {
                        true
                    } else if (safeAdditionalNumbers.isNotEmpty() && placeableIndex == numbers.lastIndex) {
                        val lastNumberPlaceable = placeables[placeableIndex]
                        val spacerPlaceable = placeables[placeableIndex + 1]
                        val firstAdditionalNumberPlaceable = placeables[placeableIndex + 2]
                        // Three gaps are counted: before the last number, before the spacer and
                        // before the first additional ball. With 32px balls, a 20px spacer, 4px
                        // gaps and 100px already used, this needs 100 + 12 + 32 + 20 + 32 = 196px.
                        currentRowWidth + horizontalSpacingPx * 3 + lastNumberPlaceable.width +
                                spacerPlaceable.width + firstAdditionalNumberPlaceable.width <= constraints.maxWidth
                    } else {
                        currentRowWidth + horizontalSpacingPx + placeables[placeableIndex].width <= constraints.maxWidth
                    }
                }

                // Closes the current row and records its top offset. For two 32px rows with a 4px
                // gap, the offsets are 0 and 36 and totalHeight ends at 68.
                fun startNewRow() {
                    // we add the vertical spacing to all except the first one
                    if (rows.isNotEmpty()) {
                        totalHeight += verticalSpacingPx
                    }
                    // Save the current row and its properties
                    rows.add(currentRow.toList())
                    rowHeights.add(currentRowHeight)
                    rowPositions.add(totalHeight)
                    totalHeight += currentRowHeight
                    // The layout width is that of the widest row.
                    totalWidth = max(totalWidth, currentRowWidth)
                    // Start a new row
                    currentRow.clear()
                    currentRowWidth = 0
                    currentRowHeight = 0
                }

                placeables.forEachIndexed { placeableIndex, placeable ->
                    // If the current row is full, start a new one
                    // The last number is kept on the same row as the spacer and the first additional number
                    if (!canCurrentPositionBeAddedToCurrentRow(placeableIndex)) {
                        startNewRow()
                    }

                    // Add the placeable to the current row, with spacing only if the row isn't empty.
                    // The width of the composable is the sum of all children + horizontal spacing between them.
                    if (currentRow.isNotEmpty()) {
                        currentRowWidth += horizontalSpacingPx
                    }
                    currentRow.add(placeable)
                    currentRowWidth += placeable.width
                    currentRowHeight = max(currentRowHeight, placeable.height)
                }

                // If there is a row not added yet, add it
                if (currentRow.isNotEmpty()) {
                    // Closes the last row, which no later child would otherwise close.
                    startNewRow()
                }

                // Observe that used the max value between them.
                // If it's a single row all the items must have the sum of their widths,
                // if it's 2+ rows, the max width is the max width of each row
                val layoutWidth = max(totalWidth, constraints.minWidth)
                // The layout grows to the incoming minimum size, so with several rows
                // Arrangement.Center has room to centre narrower rows.
                val layoutHeight = max(totalHeight, constraints.minHeight)

                return layout(width = layoutWidth, height = layoutHeight) {
                    rows.forEachIndexed { rowIndex, row ->
                        val rowSizes = row.mapIndexed { placeableIndex, placeable ->
                            // Add spacing between items except for the last one
                            // Observe the row width is the sum of all the needed spaces
                            placeable.width + if (placeableIndex < row.lastIndex) horizontalSpacingPx else 0
                        }.toIntArray()
                        // A single row starts at the beginning, several rows are centred
                        val arrangement = if (rows.size == 1) {
                            Arrangement.Top
                        } else {
                            Arrangement.Center
                        }
                        val rowXPositions = IntArray(size = rowSizes.size) { 0 }
                        // This arrange overload takes no layout direction, and children are placed
                        // with place rather than placeRelative, so positions are the same in
                        // right-to-left layouts.
                        with(arrangement) { arrange(layoutWidth, rowSizes, rowXPositions) }
                        row.forEachIndexed { itemIndex, itemPlaceable ->
                            val rowY = Alignment.Center.align(
                                IntSize.Zero,
                                IntSize(0, rowHeights[rowIndex] - itemPlaceable.height),
                                LayoutDirection.Ltr,
                            ).y
                            itemPlaceable.place(
                                rowXPositions[itemIndex],
                                rowPositions[rowIndex] + rowY,
                            )
                        }
                    }
                }
            }
        }
    )
}

@Preview(
    name = "Lottery balls texas",
    device = Devices.NEXUS_5,
)
@Composable
@Suppress("UnusedPrivateMember")
private fun LorsatorLotteryBallsPreviewWithAdditionalNumbers() {
    LorsatorTheme {
        LotteryBalls(
            modifier = Modifier.padding(start = 8.dp),
            lotteryId = "TEXAS",
            numbers = listOf("1", "2", "3", "4", "5"),
            additionalNumbers = listOf("6", "7"),
            multiplier = 5,
        )
    }
}

/**
 * At 40dp wide with 8dp start padding, only one 32dp ball fits per row, which exercises the
 * multi-row and centring path.
 */
@Preview(
    name = "Lottery balls texas small screen w/ multiple rows",
    device = Devices.NEXUS_5,
    widthDp = 40,
)
@Composable
@Suppress("UnusedPrivateMember")
private fun LorsatorLotteryBallsPreviewWithAdditionalNumbersInSmallScreen() {
    LorsatorTheme {
        LotteryBalls(
            modifier = Modifier.padding(start = 8.dp),
            lotteryId = "TEXAS",
            numbers = listOf("1", "2", "3", "4", "5"),
            additionalNumbers = listOf("6", "7"),
            multiplier = null,
        )
    }
}

@Preview(
    name = "Lottery balls texas small screen w/ multiple rows w/ multiplier",
    device = Devices.NEXUS_5,
    widthDp = 40,
)
@Composable
@Suppress("UnusedPrivateMember")
private fun LorsatorLotteryBallsPreviewWithAdditionalNumbersInSmallScreenWithMultiplier() {
    LorsatorTheme {
        LotteryBalls(
            modifier = Modifier.padding(start = 8.dp),
            lotteryId = "TEXAS",
            numbers = listOf("1", "2", "3", "4", "5"),
            additionalNumbers = listOf("6", "7"),
            multiplier = 5,
        )
    }
}

@Preview(
    name = "Lottery balls",
    device = Devices.NEXUS_5,
)
@Composable
@Suppress("UnusedPrivateMember")
private fun LorsatorLotteryBallsPreviewWithoutAdditionalNumbers() {
    LorsatorTheme {
        LotteryBalls(
            modifier = Modifier.padding(start = 8.dp),
            lotteryId = "TEXAS",
            numbers = listOf("1", "2", "3", "4", "5"),
            additionalNumbers = null,
            multiplier = 5,
        )
    }
}
