package com.lorsator.ui.compose.components.banner

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.lorsator.ui.compose.theme.LorsatorTheme

@Preview(name = "LorsatorBannerShort (Error)", showBackground = true)
@Composable
fun BannerShortErrorPreview() {
    // LorsatorTheme is needed so theme values resolve in the preview as they do in the app.
    LorsatorTheme {
    }
}


@Preview(name = "LorsatorBannerShort (Info)", showBackground = true)
@Composable
fun BannerShortInfoPreview() {
    LorsatorTheme {
    }
}


@Preview(name = "LorsatorBannerShort (Success)", showBackground = true)
@Composable
fun BannerShortSuccessPreview() {
    LorsatorTheme {
    }
}


@Preview(name = "LorsatorBannerShort (Warning)", showBackground = true)
@Composable
fun BannerShortWarningPreview() {
    LorsatorTheme {
    }
}
