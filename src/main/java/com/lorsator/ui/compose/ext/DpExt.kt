package com.lorsator.ui.compose.ext

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Convenience function to convert [Dp] value to pixels (as [Float]) using the current [LocalDensity]
 */
@Composable
fun Dp.toPx(): Float = LocalDensity.current.run { toPx() }

/**
 * Convenience function to convert [Dp] value to [TextUnit] (in sp) using the current [LocalDensity]
 */
@Composable
fun Dp.toSp(): TextUnit = LocalDensity.current.run { toSp() }
