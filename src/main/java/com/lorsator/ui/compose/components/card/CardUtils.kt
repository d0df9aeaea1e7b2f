/*
 * Holds card styling values sized from baseUnit: the shape and elevation that LorsatorCard's
 * parameters use as defaults, plus paddings for expandable card content and headers.
 */
package com.lorsator.ui.compose.components.card

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lorsator.ui.compose.theme.baseUnit

object CardUtils {
    /**
     * Shared by LorsatorCard's default shape, so changing it reshapes every card that keeps the
     * default.
     */
    val defaultCardShape: Shape = RoundedCornerShape(size = baseUnit * 2)
    /**
     * Used when a LorsatorCard gets no elevation argument, which sets its shadow size.
     */
    val defaultCardElevation: Dp = 4.dp

    val expandableCardContentPaddingValues = PaddingValues(all = baseUnit * 2)
    /**
     * The start inset is twice the end inset, and top and bottom each get half a baseUnit.
     */
    val expandableCardHeaderPaddingValues = PaddingValues(
        start = baseUnit * 2,
        end = baseUnit,
        top = baseUnit / 2,
        bottom = baseUnit / 2
    )
}
