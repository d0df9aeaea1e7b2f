/*
 * Holds shared size, shape, text and colour values for the slider thumb and tick-mark label, plus
 * a colors factory that builds SliderColors from the Material theme. The factory's defaults chain
 * together: the thumb and active track follow primaryColor, and the inactive track is the active
 * track colour at InactiveTrackAlpha. The disabled inactive track is derived from the disabled
 * active track. Every tick colour defaults to transparent.
 */
package com.lorsator.ui.compose.components.slider

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SliderColors
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.lorsator.ui.compose.theme.baseUnit
import com.lorsator.ui.compose.theme.color.uiColor06

internal object SliderUtils {

    val ThumbRadius = 10.dp

    /**
     * The 50 is a percentage, so each corner rounds by half the smaller side, which gives a pill
     * or circle shape.
     */
    val TickMarkShape = RoundedCornerShape(50)

    val TickMarkTextColor = uiColor06

    val TickMarkTextStyle: TextStyle
        /**
         * This getter is composable because it reads MaterialTheme. It must be read during
         * composition and follows the current theme's caption style.
         */
        @Composable get() {
            return MaterialTheme.typography.caption
        }

    val TickMarkContentPadding = PaddingValues(
        horizontal = baseUnit,
        vertical = baseUnit / 2
    )

    @Composable
    fun colors(
        primaryColor: Color = MaterialTheme.colors.primary,
        thumbColor: Color = primaryColor,
        disabledThumbColor: Color = MaterialTheme.colors.onSurface
            .copy(alpha = ContentAlpha.disabled)
            .compositeOver(MaterialTheme.colors.surface),
        activeTrackColor: Color = primaryColor,
        inactiveTrackColor: Color =
            SliderDefaults.InactiveTrackAlpha.let { activeTrackColor.copy(alpha = it) },
        disabledActiveTrackColor: Color = MaterialTheme.colors.onSurface.copy(
            alpha = SliderDefaults.DisabledActiveTrackAlpha
        ),
        disabledInactiveTrackColor: Color = disabledActiveTrackColor.copy(
            alpha = SliderDefaults.DisabledInactiveTrackAlpha
        ),
        activeTickColor: Color = Color.Transparent,
        inactiveTickColor: Color = Color.Transparent,
        disabledActiveTickColor: Color = Color.Transparent,
        disabledInactiveTickColor: Color = Color.Transparent
    ): SliderColors =
        SliderDefaults.colors(
            thumbColor = thumbColor,
            disabledThumbColor = disabledThumbColor,
            activeTrackColor = activeTrackColor,
            inactiveTrackColor = inactiveTrackColor,
            disabledActiveTrackColor = disabledActiveTrackColor,
            disabledInactiveTrackColor = disabledInactiveTrackColor,
            activeTickColor = activeTickColor,
            inactiveTickColor = inactiveTickColor,
            disabledActiveTickColor = disabledActiveTickColor,
            disabledInactiveTickColor = disabledInactiveTickColor
        )
}
