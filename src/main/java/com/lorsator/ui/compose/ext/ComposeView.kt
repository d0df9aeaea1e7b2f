/*
 * Sets a ComposeView's content with LorsatorTheme wrapped around the given composable, so it
 * renders inside that theme.
 */
package com.lorsator.ui.compose.ext

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.lorsator.ui.compose.theme.LorsatorTheme

/** Convenience function to properly initialize a ComposeView */
fun ComposeView.setLorsatorContent(content: @Composable () -> Unit) {
    setContent {
        LorsatorTheme {
            content()
        }
    }
}
