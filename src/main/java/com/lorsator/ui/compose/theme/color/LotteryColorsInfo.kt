package com.lorsator.ui.compose.theme.color

import androidx.compose.ui.graphics.Color

/**
 * If omitted, additionalNumberColor falls back to primaryColor and textColor to uiColor06.
 */
public data class LotteryColorsInfo(
    public val primaryColor: Color,
    public val secondaryColor: Color,
    public val additionalNumberColor: Color = primaryColor,
    public val multiplierColor: Color? = null,
    public val textColor: Color = uiColor06,
)
