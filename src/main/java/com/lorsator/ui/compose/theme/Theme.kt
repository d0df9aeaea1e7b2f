/*
 * Wraps content in a MaterialTheme that uses a light palette, this app's typography and its
 * shapes. Inside it, the overscroll configuration is set to null, so no overscroll effect is drawn
 * anywhere below.
 */
package com.lorsator.ui.compose.theme

import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.lorsator.ui.compose.theme.color.greenDark
import com.lorsator.ui.compose.theme.color.greenNormal
import com.lorsator.ui.compose.theme.color.uiColor01
import com.lorsator.ui.compose.theme.color.uiColor06
import com.lorsator.ui.compose.theme.color.yellowDark
import com.lorsator.ui.compose.theme.color.yellowLight
import com.lorsator.ui.compose.theme.color.StatusColor

/**
 * Colors not named here, such as background and surface, keep the lightColors defaults.
 */
private val LightColorPalette = lightColors(

  primary = greenNormal,
  primaryVariant = greenDark,

  secondary = yellowDark,
  secondaryVariant = yellowLight,

  error = StatusColor.Error,

  onPrimary = uiColor06,
  onSecondary = uiColor01,

  onBackground = uiColor01,
  onSurface = uiColor01
)

@Composable
fun LorsatorTheme(content: @Composable () -> Unit) {
  // The provider sits inside MaterialTheme, so content sees both the theme values and the null
  // overscroll setting.
  MaterialTheme(
    colors = LightColorPalette,
    typography = LorsatorTypography.materialTypography,
    shapes = shapes,
  ) {
    // Disables the overscroll effect for the whole content
    CompositionLocalProvider(LocalOverscrollConfiguration provides null, content = content)
  }
}
