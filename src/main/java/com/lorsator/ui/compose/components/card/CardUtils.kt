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
    val defaultCardShape: Shape = RoundedCornerShape(size = 2 * baseUnit.dp)
    val defaultCardElevation: Dp = 4.dp

    val expandableCardContentPaddingValues = PaddingValues(all = 2 * baseUnit.dp)
    /**
     * Halving happens on the Dp value, so an odd baseUnit keeps its half dp instead of truncating.
     */
    val expandableCardHeaderPaddingValues = PaddingValues(
        start = 2 * baseUnit.dp,
        end = baseUnit.dp,
        top = baseUnit.dp / 2,
        bottom = baseUnit.dp / 2
    )
}
