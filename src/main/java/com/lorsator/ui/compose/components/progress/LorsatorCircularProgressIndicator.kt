/*
 * Wraps Material's indeterminate CircularProgressIndicator and passes color and stroke width
 * straight through. It adds a test tag to the caller's modifier, built by
 * ComponentUtils.buildTestTag from a fixed base tag and an optional caller tag.
 */
package com.lorsator.ui.compose.components.progress

import androidx.compose.runtime.Composable
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lorsator.ui.compose.components.ComponentUtils

/**
 * Base tag given to buildTestTag, so tests can find the indicator by the tag it produces.
 */
const val LORSATOR_CIRCULAR_PROGRESS_INDICATOR_TEST_TAG: String = "LorsatorCircularProgressIndicator"

@Composable
fun LorsatorCircularProgressIndicator(
    modifier: Modifier = Modifier,
    testTag: String? = null,
    color: Color = MaterialTheme.colors.primary,
    strokeWidth: Dp = 2.dp,
) {
    CircularProgressIndicator(
        modifier = modifier.testTag(
            ComponentUtils.buildTestTag(LORSATOR_CIRCULAR_PROGRESS_INDICATOR_TEST_TAG, testTag)
        ),
        color = color,
        strokeWidth = strokeWidth,
    )
}
