/*
 * Holds one composable lambda that draws the linear indicator with progress 33f.
 */
package com.lorsator.ui.compose.components.progress

import androidx.compose.runtime.Composable

internal object ComposableSingletonsLorsatorLinearProgressIndicatorPreview {
    internal var lambda1: @Composable () -> Unit = {
        LorsatorLinearProgressIndicator(33f)
    }
}
