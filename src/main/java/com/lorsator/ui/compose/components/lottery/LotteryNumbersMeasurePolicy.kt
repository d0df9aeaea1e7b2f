/*
 * Wraps equally sized children into rows for the lottery chooser. Every cell is sized from the
 * first child.
 */
package com.lorsator.ui.compose.components.lottery

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.math.max

// Lays the balls out in rows as wide as the first ball allows, centred horizontally.
internal object LotteryNumbersMeasurePolicy : MeasurePolicy {
    /**
     * Each child is measured with only a maximum width, so it keeps its own preferred size.
     * first() needs at least one child. For example, maxWidth 400 and ball width 56 give 7 per
     * row, 8 left over and a margin of 4 on each side. Fifty balls then make 8 rows.
     */
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val placeables: List<Placeable> = measurables.map {
            it.measure(Constraints(maxWidth = constraints.maxWidth))
        }
        val ballToMeasure = placeables.first()
        val itemsOnRow = constraints.maxWidth / ballToMeasure.width
        val chunks = placeables.chunked(itemsOnRow)
        val extraMarginStart = (constraints.maxWidth - ballToMeasure.width * itemsOnRow) / 2

        // The width is the filled row plus both margins, which can be one pixel less than maxWidth
        // when the leftover is odd. The height is the row count times the ball height.
        return layout(
            width = max(ballToMeasure.measuredWidth * itemsOnRow + extraMarginStart * 2, constraints.minWidth),
            height = max(ballToMeasure.measuredHeight * chunks.size, constraints.minHeight),
        ) {
            // The last, shorter row starts at the same margin, so it is left-aligned rather than
            // centred.
            chunks.forEachIndexed { rowNumber, rowChildren ->
                rowChildren.forEachIndexed { columnNumber, placeable ->
                    placeable.place(
                        x = columnNumber * ballToMeasure.width + extraMarginStart,
                        y = rowNumber * ballToMeasure.height
                    )
                }
            }
        }
    }
}
