package com.lorsator.ui.compose.components.card

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

import com.lorsator.ui.compose.components.ComponentUtils
import com.lorsator.ui.compose.theme.LorsatorTheme

/**
 * Elevated Lorsator card
 *
 * @param modifier Modifier to be applied to the layout corresponding to the content
 * @param shape Defines the card's shape as well its shadow.
 * @param backgroundColor The background color. Use [Color.Transparent] to have no color
 * @param contentColor The preferred content color provided by this card to its children.
 * Defaults to either the matching content color for [backgroundColor], or if [backgroundColor]
 * is not a color from the theme, this will keep the same value set above this card.
 * @param border Optional border to draw on top of the card
 * @param elevation The elevation of the card, which controls the size of its shadow
 * @param onClick If provided, the card is clipped to [shape] and handles clicks
 * @param testTag If provided, testTag will be the suffix of the test tag.
 * The final test tag will be assembled with the Component name suffixed by the [testTag]
 * @param content The content to display
 */
@Composable
fun LorsatorCard(
    modifier: Modifier = Modifier,
    shape: Shape = CardUtils.defaultCardShape,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(backgroundColor),
    border: BorderStroke? = null,
    elevation: Dp = CardUtils.defaultCardElevation,
    onClick: (() -> Unit)? = null,
    testTag: String? = null,
    content: @Composable () -> Unit
) {
    // The caller's modifier comes first, so its size and padding apply outside the click area. The
    // test tag is always set, even without a testTag suffix.
    Card(
        modifier = modifier
            .then(
                if (onClick != null) {
                    // Clipping before clickable keeps the press ripple and the touch area inside
                    // the card's shape rather than its rectangular bounds.
                    Modifier
                        .clip(shape = shape)
                        .clickable(onClick = onClick)
                } else {
                    // Without onClick, the card adds no click handling and no extra clip.
                    Modifier
                }
            )
            .testTag(
                tag = ComponentUtils.buildTestTag(
                    LORSATOR_CARD_TEST_TAG,
                    testTag
                )
            ),
        shape = shape,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        border = border,
        elevation = elevation,
        content = content,
    )
}

/**
 * Base of the card's test tag; a non-null testTag is added to it as a suffix.
 */
const val LORSATOR_CARD_TEST_TAG = "LorsatorCard"

@Composable
@Preview
private fun LorsatorCardPreview() {
    LorsatorTheme {
        // Empty content previews only the card's shape, elevation and surface color.
        LorsatorCard(testTag = "preview") {
        }
    }
}
