/*
 * Opaque border colors for the four status states, named to pair with StatusColor and
 * StatusColorBackground.
 */
package com.lorsator.ui.compose.theme.color

import androidx.compose.ui.graphics.Color

public object StatusColorBorder {
    public val Error : Color = Color(0xFFFFE2E2)
    public val Information : Color = Color(0xFFD0F4FB)
    public val Success : Color = Color(0xFFCFFDE4)
    public val Warning : Color = Color(0xFFFFEED7)
}
