/*
 * Six opaque neutral colors numbered 01 to 06; uiColor06 is white and is the default
 * LotteryColorsInfo text color.
 */
package com.lorsator.ui.compose.theme.color

import androidx.compose.ui.graphics.Color

public val uiColor01: Color = Color(0xFF012406)
public val uiColor02: Color = Color(0xFF66736B)
public val uiColor03: Color = Color(0xFFB2B8B4)
public val uiColor04: Color = Color(0xFFE5E7E6)
public val uiColor05: Color = Color(0xFFF5F6F5)
public val uiColor06: Color = Color(0xFFFFFFFF)
