/*
 * Builds `SwitchColors` by forwarding to `SwitchDefaults.colors`, with defaults taken from
 * `MaterialTheme`. The defaults chain together: the checked track follows the checked thumb, and
 * each disabled color follows its enabled counterpart. Because of this, disabling a switch does
 * not change its colors. `LorsatorSwitch` dims it with alpha instead.
 */
package com.lorsator.ui.compose.components.switch_

import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

public object SwitchUtils {
    /**
     * Must be called from composition because the defaults read `MaterialTheme.colors`. The
     * arguments are forwarded by position, so their order must match the parameter order of
     * `SwitchDefaults.colors`. The unchecked track is `onSurface` at 0.2 alpha blended over
     * `surface`, which gives an opaque color. `uncheckedTrackAlpha` of 1 keeps it opaque.
     */
    @Composable
    public fun colors(
        checkedThumbColor: Color = MaterialTheme.colors.onSurface,
        checkedTrackColor: Color = checkedThumbColor,
        checkedTrackAlpha: Float = ContentAlpha.medium,
        uncheckedThumbColor: Color = MaterialTheme.colors.surface,
        uncheckedTrackColor: Color = MaterialTheme.colors.onSurface
            .copy(alpha = 0.2f)
            .compositeOver(MaterialTheme.colors.surface),
        uncheckedTrackAlpha: Float = 1f,
        disabledCheckedThumbColor: Color = checkedThumbColor,
        disabledCheckedTrackColor: Color = checkedTrackColor,
        disabledUncheckedThumbColor: Color = uncheckedThumbColor,
        disabledUncheckedTrackColor: Color = uncheckedTrackColor
    ): SwitchColors = SwitchDefaults.colors(
        checkedThumbColor,
        checkedTrackColor,
        checkedTrackAlpha,
        uncheckedThumbColor,
        uncheckedTrackColor,
        uncheckedTrackAlpha,
        disabledCheckedThumbColor,
        disabledCheckedTrackColor,
        disabledUncheckedThumbColor,
        disabledUncheckedTrackColor,
    )
}
