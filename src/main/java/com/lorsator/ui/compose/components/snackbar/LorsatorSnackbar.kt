/*
 * Shows a Material snackbar with the given message and an optional text-button action, and decides
 * whether the action sits beside the text or below it. With the AUTO style, the choice waits for
 * the first text layout, and the whole snackbar is kept from drawing until then. That keeps an
 * early, unsettled layout from being seen. The preview functions at the end show the three styles
 * with a long message.
 */
package com.lorsator.ui.compose.components.snackbar

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lorsator.ui.compose.components.button.ButtonUtils
import com.lorsator.ui.compose.components.button.LorsatorTextButton
import com.lorsator.ui.compose.components.text.LorsatorText
import com.lorsator.ui.compose.theme.color.greenLight

const val LORSATOR_SNACKBAR_TEST_TAG = "LorsatorSnackbarComponent"

private const val PREVIEW_MESSAGE_SHORT_TEXT = "a short message"
private const val PREVIEW_ACTION_LABEL = "Retry"
/**
 * Ten copies of the 15-character short text, joined by single spaces, make a 159-character message
 * that is meant to wrap onto more than two lines in the previews.
 */
private val PREVIEW_MESSAGE_LONG_TEXT = List(10) { PREVIEW_MESSAGE_SHORT_TEXT }.joinToString(" ")

private val DEFAULT_ELEVATION = 6.dp
private val PADDING = 12.dp

/**
 * The AUTO style keeps the action beside the text only while the message needs at most this many
 * lines.
 */
private const val MAX_LINES_ON_THE_SAME_LINE_WITH_AUTO_ACTION_STYLE = 2

@Composable
fun LorsatorSnackbar(
    snackbarData: SnackbarData,
    modifier: Modifier = Modifier,
    style: LorsatorSnackbarActionStyle = LorsatorSnackbarActionStyle.AUTO,
    shape: Shape = MaterialTheme.shapes.small,
    backgroundColor: Color = MaterialTheme.colors.onSurface,
    contentColor: Color = MaterialTheme.colors.surface,
    actionColor: Color = greenLight,
    elevation: Dp = DEFAULT_ELEVATION
) {
    // This starts true only for ALWAYS_ON_NEW_LINE, and only the AUTO style can change it later,
    // in onTextLayout.
    var actionOnNewLine by remember {
        mutableStateOf(style == LorsatorSnackbarActionStyle.ALWAYS_ON_NEW_LINE)
    }
    var textMeasured by remember { mutableStateOf(false) }

    // With no action label this stays null, so the snackbar shows the text alone.
    val action = snackbarData.actionLabel?.let {
        @Composable {
            LorsatorTextButton(
                onClick = { snackbarData.performAction() },
                text = it,
                colors = ButtonUtils.textButtonColors(contentColor = actionColor),
                shape = MaterialTheme.shapes.small
            )
        }
    }

    Snackbar(
        // Content stays hidden until the text has been measured once
        modifier = modifier
            .padding(PADDING)
            .drawWithContent { if (textMeasured) drawContent() }
            .testTag(LORSATOR_SNACKBAR_TEST_TAG),
        action = action,
        actionOnNewLine = actionOnNewLine,
        shape = shape,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation
    ) {
        LorsatorText(
            text = snackbarData.message,
            onTextLayout = {
                if (!textMeasured) {
                    // For example, a message laid out over 3 lines gives 3 > 2, which moves the
                    // action below it, while 2 lines keep it on the same line.
                    if (style == LorsatorSnackbarActionStyle.AUTO) {
                        actionOnNewLine = it.lineCount > MAX_LINES_ON_THE_SAME_LINE_WITH_AUTO_ACTION_STYLE
                    }
                    // This is set only on the first layout, so a later re-wrap caused by moving
                    // the action cannot flip the choice again, and it lets the content draw.
                    textMeasured = true
                }
            })
    }
}


/* ----- PREVIEW ----- */

@Composable
fun LorsatorSnackbarPreviewWithOnlyText() {
    // With no action label, every style shows just the text.
    LorsatorSnackbar(LorsatorSnackbarData(PREVIEW_MESSAGE_SHORT_TEXT))
}

@Composable
fun LorsatorSnackbarPreviewLongTextAndActionAuto() {
    LorsatorSnackbar(LorsatorSnackbarData(PREVIEW_MESSAGE_LONG_TEXT, actionLabel = PREVIEW_ACTION_LABEL, onActionClicked = {}))
}

@Composable
fun LorsatorSnackbarPreviewLongTextAndActionAlwaysOnNewLine() {
    LorsatorSnackbar(
        snackbarData = LorsatorSnackbarData(PREVIEW_MESSAGE_LONG_TEXT, actionLabel = PREVIEW_ACTION_LABEL, onActionClicked = {}),
        style = LorsatorSnackbarActionStyle.ALWAYS_ON_NEW_LINE
    )
}

@Composable
fun LorsatorSnackbarPreviewLongTextAndActionAlwaysOnTheSameLine() {
    LorsatorSnackbar(
        snackbarData = LorsatorSnackbarData(PREVIEW_MESSAGE_LONG_TEXT, actionLabel = PREVIEW_ACTION_LABEL, onActionClicked = {}),
        style = LorsatorSnackbarActionStyle.ALWAYS_ON_THE_SAME_LINE
    )
}
