/*
 * Two Compose previews show the progress component inside the app theme with 16dp padding: one at
 * the start of a 1,000,000-byte download and one after it has finished.
 */
package com.lorsator.update.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lorsator.ui.compose.theme.LorsatorTheme

@Preview
@Composable
fun NewAvailableUpdateProgressPreviewDownloading() {
    LorsatorTheme {
        // Zero bytes of a known total gives 0% but still shows the size text, not the unknown
        // string.
        NewAvailableUpdateProgress(
            modifier = Modifier.padding(all = 16.dp),
            downloadedSize = 0,
            totalSize = 1_000_000
        )
    }
}

@Preview
@Composable
fun NewAvailableUpdateProgressPreviewComplete() {
    LorsatorTheme {
        // Equal sizes give 100% and a full bar.
        NewAvailableUpdateProgress(
            modifier = Modifier.padding(all = 16.dp),
            downloadedSize = 1_000_000,
            totalSize = 1_000_000
        )
    }
}
