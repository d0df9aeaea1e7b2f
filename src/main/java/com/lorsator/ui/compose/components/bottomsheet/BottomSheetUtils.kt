/*
 * Groups shared sizing and styling values for a modal bottom sheet: content padding, shapes,
 * elevation, a scrim color and a small indicator bar. Most sizes are multiples of baseUnit, and
 * scrimColor reads MaterialTheme, so it can only be read during composition.
 */
package com.lorsator.ui.compose.components.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.lorsator.ui.compose.theme.baseUnit

object BottomSheetUtils {
    /**
     * Top padding is one baseUnit, half of the other three sides.
     */
    val ContentPadding = PaddingValues(
        start = baseUnit * 2,
        top = baseUnit,
        end = baseUnit * 2,
        bottom = baseUnit * 2
    )

    /**
     * Fifty percent corners make the bar's short ends fully round.
     */
    val IndicatorShape: Shape = RoundedCornerShape(50)
    val IndicatorColor = Color(0xFFD9D9D9)

    // Only the top corners are rounded.
    val Shape = RoundedCornerShape(baseUnit * 2, baseUnit * 2)

    val Elevation = 16.dp

    val scrimColor: Color @Composable get() =
        MaterialTheme.colors.onSurface.copy(alpha = 0.32f)

    @Composable
    fun Indicator() {
        // The bar is five baseUnits wide and half a baseUnit tall, and its test tag lets UI tests
        // find it.
        Box(
            modifier = Modifier
                .width(baseUnit * 5)
                .height(baseUnit / 2)
                .clip(IndicatorShape)
                .background(color = IndicatorColor)
                .testTag(LORSATOR_MODAL_BOTTOM_SHEET_CONTENT_INDICATOR_DEFAULT_TEST_TAG)
        )
    }
}
