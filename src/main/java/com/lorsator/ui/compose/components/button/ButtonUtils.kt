/*
 * Supplies shared Material button styling: content padding scaled from the theme's baseUnit, plus
 * factories for ButtonColors and BorderStroke that fill theme-based defaults and hand them to
 * ButtonDefaults. The factories are composable because their defaults read MaterialTheme.colors or
 * LocalContentColor, so they must be called during composition. The "Product" variants swap
 * primary-based colors for onSurface and surface. The toggle variants choose their checked or
 * unchecked colors when called, so callers must call them again whenever checked changes.
 */
package com.lorsator.ui.compose.components.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lorsator.ui.compose.theme.baseUnit
import com.lorsator.ui.compose.theme.color.uiColor06

object ButtonUtils {
    /**
     * Horizontal padding is twice baseUnit and vertical padding is one baseUnit, so the padding
     * follows any change to the theme unit.
     */
    private val buttonHorizontalPadding = baseUnit * 2
    private val buttonVerticalPadding = baseUnit

    val contentPadding = PaddingValues(
        start = buttonHorizontalPadding,
        top = buttonVerticalPadding,
        end = buttonHorizontalPadding,
        bottom = buttonVerticalPadding
    )

    /**
     * The default disabled background draws onSurface at DISABLED_ALPHA with compositeOver onto
     * surface. When surface is opaque, the result is also opaque, so a disabled button does not
     * show what lies behind it.
     */
    @Composable
    fun buttonColors(
        backgroundColor: Color = MaterialTheme.colors.primary,
        contentColor: Color = contentColorFor(backgroundColor),
        disabledBackgroundColor: Color = MaterialTheme.colors.onSurface.copy(alpha = DISABLED_ALPHA)
                .compositeOver(MaterialTheme.colors.surface),
        disabledContentColor: Color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
    ): ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        disabledBackgroundColor = disabledBackgroundColor,
        disabledContentColor = disabledContentColor,
    )

    /**
     * The defaults invert the surface pair: the background is onSurface and the content is
     * surface. The disabled colors match buttonColors.
     */
    @Composable
    fun buttonProductColors(
        backgroundColor: Color = MaterialTheme.colors.onSurface,
        contentColor: Color = MaterialTheme.colors.surface,
        disabledBackgroundColor: Color = MaterialTheme.colors.onSurface.copy(alpha = DISABLED_ALPHA)
                .compositeOver(MaterialTheme.colors.surface),
        disabledContentColor: Color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
    ): ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        disabledBackgroundColor = disabledBackgroundColor,
        disabledContentColor = disabledContentColor,
    )

    /**
     * Only the background, content and disabled content colors can be set here. Everything else
     * comes from ButtonDefaults.outlinedButtonColors.
     */
    @Composable
    fun outlinedButtonProductColors(
        backgroundColor: Color = MaterialTheme.colors.surface,
        contentColor: Color = MaterialTheme.colors.onSurface,
        disabledContentColor: Color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
    ): ButtonColors = ButtonDefaults.outlinedButtonColors(
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        disabledContentColor = disabledContentColor,
    )

    @Composable
    fun textButtonColors(
        backgroundColor: Color = Color.Transparent,
        contentColor: Color = MaterialTheme.colors.primary,
        disabledContentColor: Color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
    ): ButtonColors = ButtonDefaults.textButtonColors(
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        disabledContentColor = disabledContentColor
    )

    /**
     * The colors come from the fixed uiColor06 instead of MaterialTheme, so they stay the same
     * across theme colour sets. The disabled content is the same colour at ContentAlpha.disabled.
     */
    @Composable
    fun textButtonOnBackgroundColors(
        backgroundColor: Color = Color.Transparent,
        contentColor: Color = uiColor06,
        disabledContentColor: Color = uiColor06.copy(alpha = ContentAlpha.disabled)
    ): ButtonColors = ButtonDefaults.textButtonColors(
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        disabledContentColor = disabledContentColor
    )

    /**
     * contentColor defaults to the LocalContentColor at the call site. The disabled default is
     * built from whichever contentColor is passed, because later defaults can read earlier
     * parameters.
     */
    @Composable
    fun textButtonProductColors(
        backgroundColor: Color = Color.Transparent,
        contentColor: Color = LocalContentColor.current,
        disabledContentColor: Color = contentColor.copy(alpha = ContentAlpha.disabled)
    ): ButtonColors = ButtonDefaults.textButtonColors(
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        disabledContentColor = disabledContentColor
    )

    /**
     * takeIf returns null when checked is false, so the elvis falls back to the unchecked value.
     * For example, checked = false gives a transparent background with primary content, and
     * checked = true gives a primary background with surface content.
     */
    @Composable
    fun toggleButtonColors(
        checked: Boolean,
        uncheckedBackgroundColor: Color = Color.Transparent,
        checkedBackgroundColor: Color = MaterialTheme.colors.primary,
        uncheckedContentColor: Color = MaterialTheme.colors.primary,
        checkedContentColor: Color = MaterialTheme.colors.surface,
        disabledContentColor: Color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
    ): ButtonColors = ButtonDefaults.textButtonColors(
        backgroundColor = checkedBackgroundColor.takeIf { checked } ?: uncheckedBackgroundColor,
        contentColor = checkedContentColor.takeIf { checked } ?: uncheckedContentColor,
        disabledContentColor = disabledContentColor
    )

    /**
     * This routes through buttonProductColors rather than textButtonColors, so the disabled
     * background is that function's opaque default. The disabled content default is based on
     * surface, not onSurface.
     */
    @Composable
    fun toggleButtonProductColors(
        checked: Boolean,
        uncheckedBackgroundColor: Color = Color.Transparent,
        checkedBackgroundColor: Color = MaterialTheme.colors.onSurface,
        uncheckedContentColor: Color = MaterialTheme.colors.onSurface,
        checkedContentColor: Color = MaterialTheme.colors.surface,
        disabledContentColor: Color = MaterialTheme.colors.surface.copy(alpha = ContentAlpha.disabled)
    ): ButtonColors = buttonProductColors(
        backgroundColor = checkedBackgroundColor.takeIf { checked } ?: uncheckedBackgroundColor,
        contentColor = checkedContentColor.takeIf { checked } ?: uncheckedContentColor,
        disabledContentColor = disabledContentColor
    )

    /**
     * The stroke uses the outlined border width in primary. Its alpha is ContentAlpha.high when
     * checked and ContentAlpha.disabled otherwise; the default checked = true gives the
     * full-strength border.
     */
    @Composable
    fun toggleButtonBorderStroke(
        checked: Boolean = true,
    ) = BorderStroke(
        ButtonDefaults.OutlinedBorderSize,
        MaterialTheme.colors.primary.copy(alpha = ContentAlpha.high.takeIf { checked } ?: ContentAlpha.disabled)
    )

    /**
     * Same alpha rule as toggleButtonBorderStroke, but in onSurface to match the product toggle
     * colors.
     */
    @Composable
    fun toggleButtonBorderProductStroke(
        checked: Boolean = true,
    ) = BorderStroke(
        ButtonDefaults.OutlinedBorderSize,
        MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.high.takeIf { checked } ?: ContentAlpha.disabled)
    )

    /**
     * This is the overlay alpha for the disabled background defaults of buttonColors and
     * buttonProductColors.
     */
    private const val DISABLED_ALPHA = 0.12f

    /**
     * A fixed 20 dp, not derived from baseUnit like the padding.
     */
    val iconSize: Dp = 20.0.dp
}
