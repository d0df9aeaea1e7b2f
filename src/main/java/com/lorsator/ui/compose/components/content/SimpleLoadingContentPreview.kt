/*
 * Holds a composable lambda that draws a full-screen loading sample with a fixed title and
 * message.
 */
package com.lorsator.ui.compose.components.content

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val LorsatorLoadingContentPreview: @Composable () -> Unit = @Composable {
    // Unlike the error sample, no LorsatorTheme wrapper is applied around this call.
    LorsatorSimpleLoadingContent(
        message = "We're updating your transactions. Please wait a few seconds.",
        title = "Loading content",
        modifier = Modifier.fillMaxSize(),
    )
}
