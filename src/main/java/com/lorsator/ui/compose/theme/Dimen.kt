/*
 * Provides one 8 dp spacing unit through a read-only getter.
 */
package com.lorsator.ui.compose.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private val BaseUnit = 8.dp

val baseUnit: Dp
  get() = BaseUnit
