/*
 * Shows a sample full-screen error state by passing fixed text, a platform alert icon and a retry
 * label to LorsatorSimpleContent.
 */
package com.lorsator.ui.compose.components.content

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lorsator.ui.compose.theme.LorsatorTheme

@Composable
private fun LorsatorErrorContentPreview() {
    // Wrapped in LorsatorTheme so the sample renders with the app theme.
    LorsatorTheme {
        // The click handler is an empty lambda and itemSize is null, so tapping Try again does
        // nothing here.
        LorsatorSimpleContent(
            onButtonClicked = {},
            buttonText = "Try again",
            icon = android.R.drawable.ic_dialog_alert,
            itemSize = null,
            text = "We're having trouble updating your transactions. Please try again.",
            title = "Well, this is unexpected...",
            modifier = Modifier.fillMaxSize()
        )
    }
}
