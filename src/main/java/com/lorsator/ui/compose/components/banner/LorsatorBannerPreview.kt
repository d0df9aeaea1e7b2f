/*
 * Previews render LorsatorBanner inside LorsatorTheme with custom content, one footer action, two
 * footer actions or no footer, for the IDE preview pane.
 */
package com.lorsator.ui.compose.components.banner

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lorsator.ui.compose.theme.LorsatorTheme

@Preview
@Composable
internal fun BannerPreviewWithCustomContent() = LorsatorTheme {
  // Only content is set here, so the footer keeps its default value.
  LorsatorBanner(content = ButtonLabel)
}

@Preview
@Composable
internal fun BannerPreviewWithOneAction() = LorsatorTheme {
  LorsatorBanner(
    footer = {
      LorsatorBannerFooterAction(text = ButtonLabel, 8.dp, action = {})
    },
  )
}

@Preview
@Composable
internal fun BannerPreviewWithOneActionInFooter() = LorsatorTheme {
  LorsatorBanner(
    footer = {
      LorsatorBannerFooterAction(text = ButtonLabel, 8.dp, action = {})
    },
  )
}

@Preview
@Composable
internal fun BannerPreviewWithSomeActionsInFooter() = LorsatorTheme {
  // Two identical footer actions show how more than one entry is laid out.
  LorsatorBanner(
    footer = {
      LorsatorBannerFooterAction(text = ButtonLabel, 8.dp, action = {})
      LorsatorBannerFooterAction(text = ButtonLabel, 8.dp, action = {})
    },
  )
}

@Preview
@Composable
internal fun BannerPreviewWithoutFooter() = LorsatorTheme {
  // Every parameter keeps its default value.
  LorsatorBanner()
}
