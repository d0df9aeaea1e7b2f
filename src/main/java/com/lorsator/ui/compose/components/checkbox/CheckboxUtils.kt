/*
 * Builds the CheckboxColors set for Material checkboxes by passing five colors to
 * CheckboxDefaults.colors. A caller sets only the colors it wants, and every other color comes
 * from the current MaterialTheme palette.
 */
package com.lorsator.ui.compose.components.checkbox

import androidx.compose.material.CheckboxColors
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object CheckboxUtils {
    /**
     * The defaults read MaterialTheme, so this must be called from composable code under a theme.
     * Passing only checkedColor also changes disabledCheckedColor, which is derived as that color
     * at ContentAlpha.disabled alpha.
     */
    @Composable
    fun checkboxColors(checkedColor: Color = MaterialTheme.colors.primary,
                       uncheckedColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
                       checkmarkColor: Color = MaterialTheme.colors.surface,
                       disabledColor: Color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
                       disabledCheckedColor: Color = checkedColor.copy(alpha = ContentAlpha.disabled)): CheckboxColors {
        return CheckboxDefaults.colors(checkedColor, uncheckedColor, checkmarkColor, disabledColor, disabledCheckedColor)
    }
}
