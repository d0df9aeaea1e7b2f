/*
 * Opaque background fills for the four status states, named to match the StatusColor and
 * StatusColorBorder entries.
 */
package com.lorsator.ui.compose.theme.color

import androidx.compose.ui.graphics.Color

public object StatusColorBackground {
    public val Error : Color = Color(0xFFFFF1F1)
    public val Information : Color = Color(0xFFE8FAFD)
    public val Success : Color = Color(0xFFE7FEF2)
    public val Warning : Color = Color(0xFFFFF7EB)
}
