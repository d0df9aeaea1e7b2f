/*
 * Wraps Material's determinate LinearProgressIndicator so that progress changes animate instead of
 * jumping. It tags the modifier through ComponentUtils.buildTestTag in the same way as the
 * circular indicator.
 */
package com.lorsator.ui.compose.components.progress

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import com.lorsator.ui.compose.components.ComponentUtils

const val LORSATOR_LINEAR_PROGRESS_INDICATOR_TEST_TAG: String = "LorsatorLinearProgressIndicator"

@Composable
fun LorsatorLinearProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    testTag: String? = null,
    color: Color = MaterialTheme.colors.primary,
    // Defaults to a translucent variant of the indicator color
    backgroundColor: Color = color.copy(alpha = 0.24f),
) {
    // animateFloatAsState starts at the first progress passed in. On each later change it animates
    // toward the new target, so going from 0.2f to 0.8f draws intermediate values over several
    // frames.
    val animatedProgress = animateFloatAsState(progress).value
    LinearProgressIndicator(
        progress = animatedProgress,
        modifier = modifier.testTag(
            ComponentUtils.buildTestTag(LORSATOR_LINEAR_PROGRESS_INDICATOR_TEST_TAG, testTag)
        ),
        color = color,
        backgroundColor = backgroundColor,
    )
}
