package com.lorsator.ui.compose.components.progress

import androidx.compose.runtime.Composable
import com.lorsator.ui.compose.theme.LorsatorTheme

@Composable
private fun LorsatorCircularProgressIndicatorPreview() {
    // Renders inside LorsatorTheme so the preview's default colors come from that theme.
    LorsatorTheme(ComposableSingletonsLorsatorCircularProgressIndicatorPreview.lambda1)
}
