package com.lorsator.ui.compose.theme.color

import androidx.compose.ui.graphics.Color

/**
 * Ordered from darkest (01) to lightest (06, opaque white).
 */
public val UiColor01: Color = Color(0xFF012406)
public val UiColor02: Color = Color(0xFF66736B)
public val UiColor03: Color = Color(0xFFB2B8B4)
public val UiColor04: Color = Color(0xFFE5E7E6)
public val UiColor05: Color = Color(0xFFF5F6F5)
public val UiColor06: Color = Color(0xFFFFFFFF)
