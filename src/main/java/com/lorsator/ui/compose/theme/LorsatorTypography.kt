/*
 * Defines the app's text styles, all in the daxlinePro family and all sharing one line-height
 * style and one platform style. Part of them is gathered into a Material Typography that the theme
 * installs. The rest (lotteryBall, jackpotS, jackpotXs, topBar and buttonSmall) are read straight
 * from this object, because Material has no slot for them.
 */
package com.lorsator.ui.compose.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp

object LorsatorTypography {

  /**
   * Centers each line inside the space its lineHeight reserves, and keeps that space at the first
   * and last lines too. So h6 (20 sp text in a 24 sp line) keeps its full 24 sp even on a single
   * line.
   */
  private val lineHeightStyle = LineHeightStyle(
    alignment = LineHeightStyle.Alignment.Center,
    trim = LineHeightStyle.Trim.None
  )

  /**
   * Turning off the font's built-in padding makes the line box come from lineHeight alone, which
   * lets the centering above produce the same heights on every device.
   */
  private val platformStyle = PlatformTextStyle(
    includeFontPadding = false
  )

  /**
   * The heading has a 24 sp line for 24 sp text, so it gets no extra leading. Multi-line headings
   * therefore sit tightly stacked.
   */
  val h5 = TextStyle(
    fontSize = 24.sp,
    fontWeight = FontWeight.ExtraBold,
    fontFamily = daxlinePro,
    lineHeight = 24.sp,
    lineHeightStyle = lineHeightStyle,
    platformStyle = platformStyle
  )

  val h6 = TextStyle(
    fontSize = 20.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = daxlinePro,
    lineHeight = 24.sp,
    lineHeightStyle = lineHeightStyle,
    platformStyle = platformStyle
  )

  val subtitle1 = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = daxlinePro,
    lineHeight = 24.sp,
    lineHeightStyle = lineHeightStyle,
    platformStyle = platformStyle
  )

  val subtitle2 = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = daxlinePro,
    lineHeight = 24.sp,
    lineHeightStyle = lineHeightStyle,
    platformStyle = platformStyle
  )

  val body1 = TextStyle(
    fontFamily = daxlinePro,
    lineHeight = 24.sp,
    fontWeight = FontWeight.Normal,
    fontSize = 16.sp,
    lineHeightStyle = lineHeightStyle,
    platformStyle = platformStyle
  )

  val body2 = TextStyle(
    fontFamily = daxlinePro,
    lineHeight = 20.sp,
    fontWeight = FontWeight.Normal,
    fontSize = 14.sp,
    lineHeightStyle = lineHeightStyle,
    platformStyle = platformStyle
  )

  /**
   * For button and buttonSmall, lineHeight equals fontSize, so a label's height is its font size
   * with no leading added.
   */
  val button = TextStyle(
    fontFamily = daxlinePro,
    lineHeight = 16.sp,
    fontWeight = FontWeight.ExtraBold,
    fontSize = 16.sp,
    lineHeightStyle = lineHeightStyle,
    platformStyle = platformStyle
  )

  val buttonSmall = TextStyle(
    fontFamily = daxlinePro,
    lineHeight = 12.sp,
    fontWeight = FontWeight.Black,
    fontSize = 12.sp,
    lineHeightStyle = lineHeightStyle,
    platformStyle = platformStyle
  )

  val caption = TextStyle(
    fontFamily = daxlinePro,
    lineHeight = 18.sp,
    fontWeight = FontWeight.Medium,
    fontSize = 12.sp,
    lineHeightStyle = lineHeightStyle,
    platformStyle = platformStyle
  )

  val overline = TextStyle(
    fontFamily = daxlinePro,
    lineHeight = 16.sp,
    fontSize = 10.sp,
    fontWeight = FontWeight.Medium,
    lineHeightStyle = lineHeightStyle,
    platformStyle = platformStyle
  )

  /**
   * This and the styles below are not passed to materialTypography. Reading
   * MaterialTheme.typography will not find them.
   */
  val lotteryBall = TextStyle(
    fontFamily = daxlinePro,
    lineHeight = 24.sp,
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    lineHeightStyle = lineHeightStyle,
    platformStyle = platformStyle
  )

  val jackpotS = TextStyle(
    fontFamily = daxlinePro,
    lineHeight = 28.sp,
    fontSize = 24.sp,
    fontWeight = FontWeight.ExtraBold,
    lineHeightStyle = lineHeightStyle,
    platformStyle = platformStyle
  )

  val jackpotXs = TextStyle(
    fontFamily = daxlinePro,
    lineHeight = 20.sp,
    fontSize = 16.sp,
    fontWeight = FontWeight.ExtraBold,
    lineHeightStyle = lineHeightStyle,
    platformStyle = platformStyle
  )

  val topBar = TextStyle(
    fontFamily = daxlinePro,
    lineHeight = 24.sp,
    fontWeight = FontWeight.Normal,
    fontSize = 20.sp,
    lineHeightStyle = lineHeightStyle,
    platformStyle = platformStyle
  )

  /**
   * defaultFontFamily fills only styles that have no family set. Here that means the Material
   * defaults left out of this call, such as h1 to h4, which end up in daxlinePro as well.
   */
  val materialTypography = Typography(
    // Set default font family for all styles
    defaultFontFamily = daxlinePro,

    h5 = h5,
    h6 = h6,

    subtitle1 = subtitle1,
    subtitle2 = subtitle2,

    body1 = body1,
    body2 = body2,

    button = button,
    caption = caption,
    overline = overline
  )
}
