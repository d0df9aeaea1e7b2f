package com.lorsator.ui.compose.components.card

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.LocalAbsoluteElevation
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.collapse
import androidx.compose.ui.semantics.expand
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

import com.lorsator.ui.compose.components.ComponentUtils
import com.lorsator.ui.compose.components.button.LorsatorIconButton
import com.lorsator.ui.compose.ext.drawBackgroundGradient
import com.lorsator.ui.compose.theme.baseUnit
import com.lorsator.ui.compose.theme.LorsatorTheme
import com.lorsator.ui.shared.R

/**
 * An expandable card which does always show a header content and a second layer content
 * displayed when the card is in "expanded" state.
 *
 * @param header composable describing the header row content.
 * @param expandedContent composable which gets shown if the card is in "expanded" state.
 * @param modifier [Modifier] for this card.
 * @param subHeader composable describing the sub-header specific content; this composable is
 * placed right below the header row content.
 * @param headerPaddingValues [PaddingValues] for the header content.
 * @param expandedContentPaddingValues [PaddingValues] for the the second content.
 * @param backgroundColor the background color for the card.
 * @param contentColor the [Color] shown for the card's content.
 * @param border [BorderStroke] of this card.
 * @param elevation the elevation to the card shadow or let it appear raised.
 * @param expanded a boolean value which defines if the card is shown in initial "expanded" or "collapsed" state.
 * @param shape the shape of the card.
 * @param testTag tag which gets set to this card's test tag node.
 * @param onExpandStateChanged callback which provides whether the card is currently in "expanded" or "collapsed" state.
 */
@Composable
fun LorsatorExpandableCard(
    header: @Composable RowScope.() -> Unit,
    expandedContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    subHeader: (@Composable ColumnScope.() -> Unit)? = null,
    headerPaddingValues: PaddingValues = CardUtils.expandableCardHeaderPaddingValues,
    expandedContentPaddingValues: PaddingValues = CardUtils.expandableCardContentPaddingValues,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(backgroundColor),
    border: BorderStroke? = null,
    elevation: Dp = CardUtils.defaultCardElevation,
    expanded: Boolean = false,
    shape: Shape = CardUtils.defaultCardShape,
    onExpandStateChanged: (isExpanded: Boolean) -> Unit = {},
    testTag: String? = null,
) {
    // The solid-color variant passes the same color as both gradient ends, so the background is
    // uniform.
    LorsatorExpandableCard(
        header = header,
        expandedContent = expandedContent,
        modifier = modifier,
        subHeader = subHeader,
        headerPaddingValues = headerPaddingValues,
        expandedContentPaddingValues = expandedContentPaddingValues,
        backgroundGradientStartColor = backgroundColor,
        backgroundGradientEndColor = backgroundColor,
        contentColor = contentColor,
        border = border,
        elevation = elevation,
        expanded = expanded,
        shape = shape,
        onExpandStateChanged = onExpandStateChanged,
        testTag = testTag
    )
}

/**
 * An expandable card which does always show a header content and a second layer content
 * displayed when the card is in "expanded" state.
 *
 * Will show the background in a gradient starting from one color to another.
 *
 * @param header composable describing the header row content.
 * @param expandedContent composable which gets shown if the card is in "expanded" state.
 * @param modifier [Modifier] for this card.
 * @param subHeader composable describing the sub-header specific content; this composable is
 * placed right below the header row content.
 * @param headerPaddingValues [PaddingValues] for the header content.
 * @param expandedContentPaddingValues [PaddingValues] for the the second content.
 * @param backgroundGradientStartColor the starting color for the gradient of the card.
 * @param backgroundGradientEndColor the ending color for the gradient of the card.
 * @param contentColor the [Color] shown for the card's content.
 * @param border [BorderStroke] of this card.
 * @param elevation the elevation to the card shadow or let it appear raised.
 * @param expanded a boolean value which defines if the card is shown in initial "expanded" or "collapsed" state.
 * @param shape the shape of the card.
 * @param testTag tag which gets set to this card's test tag node.
 * @param onExpandStateChanged callback which provides whether the card is currently in "expanded" or "collapsed" state.
 */
@Composable
fun LorsatorExpandableCard(
    header: @Composable RowScope.() -> Unit,
    expandedContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    subHeader: (@Composable ColumnScope.() -> Unit)? = null,
    headerPaddingValues: PaddingValues = CardUtils.expandableCardHeaderPaddingValues,
    expandedContentPaddingValues: PaddingValues = CardUtils.expandableCardContentPaddingValues,
    backgroundGradientStartColor: Color = MaterialTheme.colors.surface,
    backgroundGradientEndColor: Color = backgroundGradientStartColor,
    contentColor: Color = contentColorFor(backgroundGradientStartColor),
    border: BorderStroke? = null,
    elevation: Dp = CardUtils.defaultCardElevation,
    expanded: Boolean = false,
    shape: Shape = CardUtils.defaultCardShape,
    onExpandStateChanged: (isExpanded: Boolean) -> Unit = {},
    testTag: String? = null,
) {
    // The expanded argument only seeds this state on first composition. The remember has no key,
    // so a later change to expanded is ignored and the card keeps its own state.
    var isExpanded by remember { mutableStateOf(expanded) }
    val iconRotation by ComponentUtils.rotationState(isExpanded)

    // Toggles first, then passes the new value. A collapsed card that is tapped reports true.
    val expandOrCollapseAction: () -> Unit = {
        isExpanded = !isExpanded
        onExpandStateChanged(isExpanded)
    }

    // Adds this card's elevation to the ambient absolute elevation, so nested content sees the
    // sum. For example, 2 dp inside a 4 dp surface gives 6 dp.
    val elevationOverlay = LocalAbsoluteElevation.current + elevation

    CompositionLocalProvider(
        LocalContentColor provides contentColor,
        LocalAbsoluteElevation provides elevationOverlay,
    ) {
        // The gradient is applied after clip, so it stays inside the shape. The border is only
        // added when one is given.
        Box(
            modifier = modifier
                .shadow(elevation, shape)
                .then(if (border != null) Modifier.border(border, shape) else Modifier)
                .clip(shape)
                .drawBackgroundGradient(
                    startColor = backgroundGradientStartColor,
                    endColor = backgroundGradientEndColor
                )
                .testTag(ComponentUtils.buildTestTag(LORSATOR_EXPANDABLE_CARD_TEST_TAG, testTag))
                .semantics {
                    // Exposes the matching accessibility action for the current state
                    if (isExpanded) {
                        // Accessibility actions set the state directly and report it like a tap.
                        // Returning true reports the action as handled.
                        collapse {
                            isExpanded = false
                            onExpandStateChanged(isExpanded)
                            true
                        }
                    } else {
                        expand {
                            isExpanded = true
                            onExpandStateChanged(isExpanded)
                            true
                        }
                    }
                },
            propagateMinConstraints = true,
        ) {
            Column(
                modifier = Modifier,
            ) {
                // The click comes before the padding, so the whole header area, including padding
                // and sub-header, toggles the card.
                Column(
                    modifier = Modifier
                        .clickable(onClick = expandOrCollapseAction)
                        .padding(headerPaddingValues)
                        .testTag(LORSATOR_EXPANDABLE_CARD_HEADER_TEST_TAG),
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        header()

                        Spacer(modifier = Modifier.width(baseUnit))

                        // Runs the same toggle as the header click. The description names the
                        // action a tap performs: collapse while expanded, expand while collapsed.
                        LorsatorIconButton(
                            onClick = expandOrCollapseAction,
                            iconPainter = painterResource(id = R.drawable.ic_chevron),
                            iconContentDescription = stringResource(
                                id = if (isExpanded) R.string.global_action_collapse
                                else R.string.global_action_expand
                            ),
                            modifier = Modifier.rotate(iconRotation),
                            testTag = LORSATOR_EXPANDABLE_CARD_ICON_TEST_TAG,
                        )
                    }

                    if (subHeader != null) {
                        subHeader()
                    }
                }

                // Expanded content is only composed while visible or animating. After the shrink
                // finishes, it leaves composition.
                AnimatedVisibility(
                    visible = isExpanded,
                    enter = expandVertically(),
                    exit = shrinkVertically(),
                ) {
                    Column(
                        modifier = Modifier
                            .padding(expandedContentPaddingValues)
                    ) {
                        expandedContent()
                    }
                }
            }
        }
    }
}

/**
 * Starts expanded to show the initial-state handling.
 */
@Preview
@Composable
private fun LorsatorExpandableCardPreviewAlreadyExpanded() {
    LorsatorTheme {
        LorsatorExpandableCard(
            header = { Text(text = "Header") },
            expandedContent = { Text(text = "Expanded content") },
            expanded = true,
        )
    }
}

@Preview
@Composable
private fun LorsatorExpandableCardPreviewWithGradient() {
    LorsatorTheme {
        LorsatorExpandableCard(
            header = { Text(text = "Header") },
            expandedContent = { Text(text = "Expanded content") },
            backgroundGradientStartColor = Color.Blue,
            backgroundGradientEndColor = Color.Cyan,
        )
    }
}

/**
 * Uses the solid-color overload.
 */
@Preview
@Composable
private fun LorsatorExpandableCardPreviewWithoutGradient() {
    LorsatorTheme {
        LorsatorExpandableCard(
            header = { Text(text = "Header") },
            expandedContent = { Text(text = "Expanded content") },
            backgroundColor = Color.White,
        )
    }
}

@Preview
@Composable
private fun LorsatorExpandableCardPreviewWithSubHeader() {
    LorsatorTheme {
        LorsatorExpandableCard(
            header = { Text(text = "Header") },
            subHeader = { Text(text = "Sub-header") },
            expandedContent = { Text(text = "Expanded content") },
        )
    }
}

/**
 * The header and icon tags are set as given. The card tag is passed through
 * ComponentUtils.buildTestTag together with the caller's testTag.
 */
internal const val LORSATOR_EXPANDABLE_CARD_HEADER_TEST_TAG = "LorsatorExpandableCardHeader"
internal const val LORSATOR_EXPANDABLE_CARD_ICON_TEST_TAG = "LorsatorExpandableCardIcon"
internal const val LORSATOR_EXPANDABLE_CARD_TEST_TAG = "LorsatorExpandableCardComponent"
