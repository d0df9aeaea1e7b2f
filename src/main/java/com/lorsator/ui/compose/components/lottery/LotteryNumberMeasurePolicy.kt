/*
 * Lays out LotteryNumber's boxes in one row with fixed gaps, giving every box the same width: the
 * preferred width, or less when the incoming maximum width cannot hold all boxes and gaps.
 */
package com.lorsator.ui.compose.components.lottery

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import kotlin.math.min

internal object LotteryNumberMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val spacing = LotteryNumberItemSpacing.roundToPx()

        // Items shrink below their default width when the row would not fit
        val availableWidth = constraints.maxWidth - (measurables.size - 1) * spacing
        // At density 1, five boxes with maxWidth 150 leave 150 - 16 = 134, and 134 / 5 = 26 is
        // below 32, so each box is 26 wide and the row 146.
        val itemWidth = min(LotteryNumberItemWidth.roundToPx(), availableWidth / measurables.size)
        val width = measurables.size * itemWidth + (measurables.size - 1) * spacing

        // Only the width is pinned; height bounds pass through unchanged.
        val itemConstraints = constraints.copy(
            minWidth = itemWidth,
            maxWidth = itemWidth
        )

        val placeables = measurables.map { measurable ->
            measurable.measure(itemConstraints)
        }

        return layout(width, constraints.maxHeight) {
            placeables.forEachIndexed { index, placeable ->
                placeable.place(index * (itemWidth + spacing), 0)
            }
        }
    }
}
