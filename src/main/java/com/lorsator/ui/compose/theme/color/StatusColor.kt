/*
 * Four opaque status colors, named the same as the StatusColorBackground and StatusColorBorder
 * entries so they pair up.
 */
package com.lorsator.ui.compose.theme.color

import androidx.compose.ui.graphics.Color

public object StatusColor {
    public val Error : Color = Color(0xFFF62E21)
    public val Information : Color = Color(0xFF0095E9)
    public val Success : Color = Color(0xFF00882E)
    public val Warning : Color = Color(0xFFFF8B00)
}
