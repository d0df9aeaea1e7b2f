package com.lorsator.ui.compose.components.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.lorsator.ui.compose.components.ComponentUtils
import com.lorsator.ui.compose.components.text.LorsatorText
import com.lorsator.ui.compose.theme.baseUnit

public const val LORSATOR_DIALOG_TEST_TAG = "LorsatorDialogComponent"
public const val LORSATOR_DIALOG_ACTIONS_TEST_TAG = "LorsatorDialogActions"
public const val LORSATOR_DIALOG_TITLE_TEST_TAG = "LorsatorDialogTitle"
public const val LORSATOR_DIALOG_MESSAGE_TEST_TAG = "LorsatorDialogMessage"

/**
 * An android alike dialog component.
 * It accepts a list of actions and a title and a message.
 *
 * @param actions Dialog's list of actions, must not be empty.
 * @param message Dialog's message.
 * @param modifier Applies an extra modifier to the component.
 * @param contentPadding Applies extra padding between the edges of the [LorsatorDialog] container and all the content inside.
 * @param textContentPadding Applies extra padding for the [title] and [message] texts.
 * @param shape Defines the content shape.
 * @param title Dialog's title text.
 * @param testTag The test tag in the semantics tree of the component
 *
 */
@Composable
public fun LorsatorDialog(
    actions: List<LorsatorDialogButtonAction>,
    message: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = LorsatorDialogUtils.defaultContentPadding,
    textContentPadding: PaddingValues = LorsatorDialogUtils.defaultTextContentPadding,
    shape: Shape = LorsatorDialogUtils.defaultShape,
    title: String? = null,
    testTag: String? = null,
) {
    // An empty list throws IllegalArgumentException here, so the composable overload never gets an
    // actions row without buttons from this entry point.
    require(actions.isNotEmpty())
    LorsatorDialog(
        modifier = modifier,
        actions = {
            actions.forEach { action ->
                LorsatorDialogButton(
                    onClick = action.onClick,
                    text = action.text
                )
            }
        },
        message = { LorsatorText(text = message) },
        contentPadding = contentPadding,
        textContentPadding = textContentPadding,
        shape = shape,
        title = title?.let { { LorsatorText(text = it) } },
        testTag = testTag
    )
}

/**
 * Slot-based overload: title and message run in ColumnScope, and actions go to a custom row that
 * end-aligns whatever the slot emits.
 */
@Composable
public fun LorsatorDialog(
    actions: @Composable () -> Unit,
    message: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = LorsatorDialogUtils.defaultContentPadding,
    textContentPadding: PaddingValues = LorsatorDialogUtils.defaultTextContentPadding,
    shape: Shape = LorsatorDialogUtils.defaultShape,
    title: @Composable (ColumnScope.() -> Unit)? = null,
    testTag: String? = null,
) {
    Surface(
        modifier = modifier.testTag(ComponentUtils.buildTestTag(LORSATOR_DIALOG_TEST_TAG, testTag)),
        shape = shape
    ) {
        Column(
            modifier = Modifier.padding(contentPadding),
        ) {
            // With no title, both the title block and its spacer are skipped, so the message
            // starts right at the content padding.
            if (title != null) {
                // Slot content that reads LocalTextStyle gets h6 for the title and body2 for the
                // message.
                CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.h6) {
                    Column(modifier = Modifier.padding(textContentPadding)) {
                        title()
                    }
                }
                Spacer(modifier = Modifier.height(baseUnit * 2))
            }
            CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.body2) {
                Column(modifier = Modifier.padding(textContentPadding)) {
                    message()
                }
            }
            Spacer(modifier = Modifier.height(baseUnit * 2.5f))
            Layout(
                content = actions,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(LORSATOR_DIALOG_ACTIONS_TEST_TAG)
            ) { measurables, constraints ->
                // Places the action buttons next to each other, aligned to the end.
                val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
                // The row is as tall as its tallest action, or 0 when the slot emits nothing.
                val height = placeables.maxOfOrNull { it.height } ?: 0
                layout(constraints.maxWidth, height) {
                    // Actions are placed right to left from the end edge. With maxWidth 300 and
                    // widths 80 and 100, the last action sits at x=200 and the first at x=120.
                    var x = constraints.maxWidth
                    placeables.asReversed().forEach { placeable ->
                        x -= placeable.width
                        // placeRelative mirrors these positions in right-to-left layouts, so
                        // actions stay at the end edge.
                        placeable.placeRelative(x, 0)
                    }
                }
            }
        }
    }
}
