/*
 * Builds the daxlinePro font family from six bundled font resources, each tied to one weight.
 */
package com.lorsator.ui.compose.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.lorsator.ui.compose.R

/**
 * Compose picks the file whose weight matches the text style. A weight with no entry here, such as
 * SemiBold, falls back to the nearest one provided.
 */
val daxlinePro = FontFamily(
  Font(R.font.daxline_pro_300, FontWeight.Light),
  Font(R.font.daxline_pro_400, FontWeight.Normal),
  Font(R.font.daxline_pro_500, FontWeight.Medium),
  Font(R.font.daxline_pro_700, FontWeight.Bold),
  Font(R.font.daxline_pro_800, FontWeight.ExtraBold),
  Font(R.font.daxline_pro_900, FontWeight.Black)
)
