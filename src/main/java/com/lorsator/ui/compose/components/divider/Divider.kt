/*
 * Draws a Material Divider whose modifier always gets a test tag, built by
 * ComponentUtils.buildTestTag from a fixed component tag and the caller's optional tag. By default
 * the line is 1 dp thick, has no start indent, and uses the theme's onSurface color at low alpha.
 */
package com.lorsator.ui.compose.components.divider

import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lorsator.ui.compose.components.ComponentUtils

const val LORSATOR_DIVIDER_TEST_TAG = "LorsatorDividerComponent"
/**
 * The default color keeps onSurface's RGB and swaps only its alpha for this 0.12.
 */
private const val LORSATOR_DIVIDER_ALPHA = 0.12f
private val LORSATOR_DIVIDER_THICKNESS = 1.dp

@Composable
fun LorsatorDivider(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.onSurface.copy(alpha = LORSATOR_DIVIDER_ALPHA),
    thickness: Dp = LORSATOR_DIVIDER_THICKNESS,
    startIndent: Dp = 0.dp,
    testTag: String? = null,
) {
    // The tag is chained onto the caller's modifier rather than replacing it, so the caller's own
    // modifiers still apply.
    Divider(
        modifier = modifier.testTag(
            tag = ComponentUtils.buildTestTag(
                LORSATOR_DIVIDER_TEST_TAG,
                testTag
            )
        ),
        color = color,
        thickness = thickness,
        startIndent = startIndent,
    )
}
