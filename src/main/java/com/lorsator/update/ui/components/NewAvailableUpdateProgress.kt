/*
 * Draws a download progress block: a full-width bar, then a row holding the downloaded/total size
 * text and a percentage label. One percentage is derived from the two byte counts and drives both
 * the bar and the label, so the two always match. When totalSize is zero or negative, the bar
 * stays empty, the text shows an unknown-progress string and the label reads 0%. Both sizes are
 * passed with the base tag to ComponentUtils.buildTestTag, so the column's tag depends on the
 * current state.
 */
package com.lorsator.update.ui.components

import android.text.format.Formatter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.lorsator.ui.compose.components.ComponentUtils
import com.lorsator.ui.compose.components.progress.LorsatorLinearProgressIndicator
import com.lorsator.ui.compose.components.text.LorsatorText
import com.lorsator.ui.compose.theme.baseUnit
import com.lorsator.ui.compose.theme.color.uiColor01
import com.lorsator.update.R

const val NEW_AVAILABLE_UPDATE_PROGRESS_TEST_TAG = "NewAvailableUpdateProgressComponent"
const val NEW_AVAILABLE_UPDATE_PROGRESS_BYTES_TEST_TAG = "NewAvailableUpdateProgressBytes"
const val NEW_AVAILABLE_UPDATE_PROGRESS_PERCENT_TEST_TAG = "NewAvailableUpdateProgressPercent"
const val NEW_AVAILABLE_UPDATE_PROGRESS_INDICATOR_TEST_TAG =
    "NewAvailableUpdateProgressIndicator"

@Composable
fun NewAvailableUpdateProgress(
    modifier: Modifier = Modifier,
    downloadedSize: Long = 0,
    totalSize: Long = 0
) {
    Column(
        modifier = modifier.testTag(
            ComponentUtils.buildTestTag(
                NEW_AVAILABLE_UPDATE_PROGRESS_TEST_TAG,
                totalSize,
                downloadedSize
            )
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val context = LocalContext.current
        // The guard avoids division by zero when the total is unknown.
        val progressInPercent = if (totalSize > 0L) {
            // Long division truncates, and multiplying before dividing keeps whole-percent
            // precision: 999 of 1000 bytes gives 99, while dividing first would give 0.
            100 * downloadedSize / totalSize
        } else {
            0L
        }
        // The bar is built from the truncated percent, so it moves in 1% steps: 45 becomes 0.45f.
        val progress = progressInPercent / 100f
        LorsatorLinearProgressIndicator(
            progress = progress,
            modifier = Modifier.fillMaxWidth(),
            testTag = NEW_AVAILABLE_UPDATE_PROGRESS_INDICATOR_TEST_TAG,
            color = uiColor01
        )

        Spacer(modifier = Modifier.height(baseUnit * 1.5f))

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Weight 1f lets the size text take all leftover width, which keeps the percent label
            // at the row's end.
            LorsatorText(
                modifier = Modifier.weight(1f),
                text = if (totalSize > 0L) {
                    // The byte counts become human-readable sizes using the context's locale.
                    val downloadSizeInText = Formatter.formatFileSize(context, downloadedSize)
                    val totalSizeInText = Formatter.formatFileSize(context, totalSize)
                    stringResource(
                        id = R.string.update_progress_bytes,
                        downloadSizeInText,
                        totalSizeInText
                    )
                } else {
                    stringResource(id = R.string.update_progress_unknown)
                },
                style = MaterialTheme.typography.body1,
                testTag = NEW_AVAILABLE_UPDATE_PROGRESS_BYTES_TEST_TAG
            )
            Spacer(modifier = Modifier.width(baseUnit))
            // This label shows the same truncated value as the bar, so it reads 0% whenever the
            // total is unknown.
            LorsatorText(
                text = "$progressInPercent%",
                style = MaterialTheme.typography.body2,
                testTag = NEW_AVAILABLE_UPDATE_PROGRESS_PERCENT_TEST_TAG
            )
        }
    }
}
