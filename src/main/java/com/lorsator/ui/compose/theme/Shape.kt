/*
 * Shapes for the theme: pill-ended buttons and Material's small, medium and large corner set.
 */
package com.lorsator.ui.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

/**
 * An integer argument is a percent, so each corner is half the shorter side, which gives round
 * ends.
 */
val buttonShape = RoundedCornerShape(50)

val shapes = Shapes(
  small = RoundedCornerShape(4.dp),
  medium = RoundedCornerShape(4.dp),
  large = RoundedCornerShape(0.dp)
)
