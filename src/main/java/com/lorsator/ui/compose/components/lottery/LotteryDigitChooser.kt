/*
 * Renders a text field for entering a lottery digit, built on BasicTextField with an outlined
 * Material decoration. The caller owns the text: value comes in, and edits, released backspace
 * keys and IME Done/Next actions go back out through callbacks. Selection highlighting and the
 * copy/paste toolbar are suppressed by providing transparent selection colors and EmptyTextToolbar
 * to everything composed inside. It requests a numeric password keyboard, centers the text and
 * keeps the same border thickness whether or not the field is focused.
 */
package com.lorsator.ui.compose.components.lottery

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign

import com.lorsator.ui.compose.components.ComponentUtils
import com.lorsator.ui.compose.components.lottery.utils.EmptyTextToolbar
import com.lorsator.ui.compose.ext.asNonScalableTextStyle
import com.lorsator.ui.compose.ext.testTagsAsResourceId
import com.lorsator.ui.compose.theme.baseUnit
import com.lorsator.ui.compose.theme.color.uiColor04

/**
 * Base tag that ComponentUtils.buildTestTag combines with the optional testTag argument.
 */
const val LOTTERY_DIGIT_CHOOSER_TEST_TAG = "LotteryDigitChooserComponent"

/**
 * Both the handle and the selection background are transparent, so selected text shows no visible
 * highlight.
 */
private val TransparentTextSelectionColors = TextSelectionColors(Color.Transparent, Color.Transparent)

@Suppress("LongParameterList", "LongMethod")
@Composable
fun LotteryDigitChooser(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    imeAction: ImeAction = ImeAction.Default,
    onDelete: () -> Unit = {},
    onDone: () -> Unit = {},
    onNext: () -> Unit = {},
    shape: Shape = RoundedCornerShape(baseUnit),
    textFieldColors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        cursorColor = Color.Transparent,
        errorCursorColor = Color.Transparent,
        unfocusedBorderColor = uiColor04,
    ),
    textStyle: TextStyle = MaterialTheme.typography.subtitle1.asNonScalableTextStyle(),
    testTag: String? = null,
) {
    // These are fixed rather than taken as parameters. The same values feed the color lookups and
    // the decoration box, so the field and its border always agree on state.
    val enabled = true
    val isError = false
    val singleLine = true
    // takeOrElse only applies when textStyle has no color (Color.Unspecified). In that case the
    // enabled text color from textFieldColors is used.
    val textColor = textStyle.color.takeOrElse {
        textFieldColors.textColor(enabled).value
    }
    // In merge, the set fields of the second style win, so the resolved color and center alignment
    // override whatever textStyle carried.
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor, textAlign = TextAlign.Center))
    val visualTransformation = VisualTransformation.None

    // The providers reach only the composables inside this lambda, so the text field below
    // inherits the transparent selection colors and the empty toolbar.
    CompositionLocalProvider(
        LocalTextSelectionColors provides TransparentTextSelectionColors,
        LocalTextToolbar provides EmptyTextToolbar
    ) {
        // The fill uses the same shape as the border, so the background and the outline line up.
        val backgroundModifier = modifier.background(textFieldColors.backgroundColor(enabled).value, shape)
        // Reports a released backspace key through onDelete
        val onKeyEvent = remember(onDelete) {
            { keyEvent: KeyEvent ->
                if (keyEvent.type == KeyEventType.KeyUp && keyEvent.key == Key.Backspace) {
                    onDelete()
                    // Returning true consumes the backspace release. Any other key returns false,
                    // so the event continues on to the text field.
                    true
                } else {
                    false
                }
            }
        }
        // The caller's modifier comes first, and the background, key handling and test tags are
        // appended after it.
        val decoratedModifier = backgroundModifier
            .onKeyEvent(onKeyEvent)
            .testTagsAsResourceId()
            .testTag(ComponentUtils.buildTestTag(LOTTERY_DIGIT_CHOOSER_TEST_TAG, testTag))

        // With the default colors the cursor color is transparent, so the cursor only shows if the
        // caller passes other colors.
        val cursorBrush = SolidColor(textFieldColors.cursorColor(isError).value)
        // NumberPassword asks the IME for a numeric keypad. It is only a hint and does not
        // restrict the text, so any filtering falls to onValueChange.
        val keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.NumberPassword,
            imeAction = imeAction
        )

        // Remembering keyed on onDone keeps the same lambda across recompositions until the
        // callback itself changes.
        val onDoneRemembered: KeyboardActionScope.() -> Unit = remember(onDone) {
            { onDone() }
        }

        val onNextRemembered: KeyboardActionScope.() -> Unit = remember(onNext) {
            { onNext() }
        }

        // Only Done and Next are wired up, and imeAction decides which one the keyboard offers.
        val keyboardActions = KeyboardActions(
            onDone = onDoneRemembered,
            onNext = onNextRemembered
        )
        BasicTextField(
            value = value,
            modifier = decoratedModifier,
            onValueChange = onValueChange,
            textStyle = mergedTextStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            interactionSource = interactionSource,
            visualTransformation = visualTransformation,
            cursorBrush = cursorBrush
        ) {
            // No label or placeholder is passed, so the box only pads and borders the inner field.
            // For example, if baseUnit were 8.dp, the padding would be 4.dp left and right and
            // 8.dp top and bottom.
            TextFieldDefaults.OutlinedTextFieldDecorationBox(
                value = value,
                innerTextField = it,
                singleLine = singleLine,
                enabled = enabled,
                interactionSource = interactionSource,
                visualTransformation = visualTransformation,
                colors = textFieldColors,
                contentPadding = PaddingValues(
                    horizontal = baseUnit / 2,
                    vertical = baseUnit
                ),
            ) {
                // Both thicknesses use FocusedBorderThickness, so gaining focus changes only the
                // border color from textFieldColors, not its width.
                TextFieldDefaults.BorderBox(
                    enabled = enabled,
                    isError = isError,
                    interactionSource = interactionSource,
                    colors = textFieldColors,
                    shape = shape,
                    focusedBorderThickness = TextFieldDefaults.FocusedBorderThickness,
                    unfocusedBorderThickness = TextFieldDefaults.FocusedBorderThickness,
                )
            }
        }
    }
}
