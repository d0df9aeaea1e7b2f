package com.lorsator.ui.compose.components.text

import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle

import com.lorsator.ui.compose.components.ComponentUtils

/**
 * Combined with the optional testTag via ComponentUtils.buildTestTag to form the final node tag.
 */
const val LORSATOR_CLICKABLE_TEXT_TEST_TAG = "LorsatorClickableTextComponent"

/**
 * A Text composable that will have elements treated as clickable sections.
 *
 * @param items the list of [ClickableTextInfo] which will be used to indicate
 * which sections should be simple or clickable
 * @param modifier the modifier to apply to this layout
 * @param clickableSpanStyle will be used to format all clickable text items that don't have a style specified
 * @param style the style to be applied to the whole text
 * @param softWrap controls whether text can wrap to the next line when it runs out of width.
 * If softWrap is true, text wraps when it runs out of horizontal space.
 * If softWrap is false, text will still wrap on explicit new line characters, but will not wrap when
 * it just runs out of horizontal space.
 * @param overflow controls how to display text that exceeds its maximum available space. It's useful
 * for handling visual clipping, like when using [TextOverflow.Ellipsis].
 * @param maxLines an optional maximum number of lines for the text composable
 * @param rippleColor customized ripple color, defaults to the color of [clickableSpanStyle]
 * @param onTextLayout default callback to get the [TextLayoutResult] after text layout is complete
 * @param testTag tag for test
 */
@Suppress("unused")
@Composable
fun LorsatorClickableText(
    items: List<ClickableTextInfo>,
    modifier: Modifier = Modifier,
    clickableSpanStyle: SpanStyle = SpanStyle(
        color = MaterialTheme.colors.primary,
        fontWeight = FontWeight.Bold
    ),
    style: TextStyle = LocalTextStyle.current,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    rippleColor: Color = clickableSpanStyle.color,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    testTag: String? = null
) {
    // only the clickable items
    val clickableItems = items.filter { it.type !is ClickableTextActionType.None }
    // creating an AnnotatedString with all items, annotating the clickable ones
    val text = buildAnnotatedString {
        items.forEach { item ->
            if (item.type is ClickableTextActionType.None) {
                // Non-clickable items take their own style if given. Otherwise they inherit the
                // whole-text style.
                if (item.style != null) {
                    withStyle(item.style) {
                        append(item.text)
                    }
                } else {
                    append(item.text)
                }
            } else {
                // Any type that is not None is cast to Click. A type that is neither None nor
                // Click throws ClassCastException here.
                item.type as ClickableTextActionType.Click
                // The returned index lets pop(index) close exactly this annotation, so it spans
                // only item.text. The finally block keeps the builder's annotation stack balanced
                // even if styling or appending throws.
                val index = pushStringAnnotation(
                    tag = item.toString(),
                    annotation = item.type.value
                )
                try {
                    withStyle(item.style ?: clickableSpanStyle) {
                        append(item.text)
                    }
                } finally {
                    pop(index)
                }
            }
        }
    }
    // to cache extensional equality
    val onClick = remember(text) {
        { offset: Int ->
            clickableItems.forEach { item ->
                item.type as ClickableTextActionType.Click
                // Lookup uses the same item.toString() tag as the annotation. If two clickable
                // items give equal strings, a tap inside either range finds a match for both, and
                // both actions run.
                text.getStringAnnotations(
                    tag = item.toString(),
                    start = offset,
                    end = offset
                ).firstOrNull()?.also {
                    // it.item is the annotation value, i.e. item.type.value, handed back to the
                    // item's own action.
                    item.type.action(it.item)
                }
            }
        }
    }
    // Tags follow the order of clickableItems and must match the annotation tags, so the ripple
    // can locate the clickable ranges.
    val tags = clickableItems.map { it.toString() }
    LorsatorClickableText(
        text = text,
        tags = tags,
        modifier = modifier,
        style = style,
        softWrap = softWrap,
        overflow = overflow,
        maxLines = maxLines,
        rippleColor = rippleColor,
        onTextLayout = onTextLayout,
        testTag = testTag,
        onClick = onClick
    )
}

/**
 * A Text composable that will have [tags] as clickable sections.
 *
 * It will use the annotations on [text] to match the [tags].
 *
 * @param text the [AnnotatedString]
 * @param tags the list of annotation tags which represent the clickable sections
 * @param modifier the modifier to apply to this layout
 * @param style the style to be applied to the whole text
 * @param softWrap controls whether text can wrap to the next line when it runs out of width.
 * If softWrap is true, text wraps when it runs out of horizontal space.
 * If softWrap is false, text will still wrap on explicit new line characters, but will not wrap when
 * it just runs out of horizontal space.
 * @param overflow controls how to display text that exceeds its maximum available space. It's useful
 * for handling visual clipping, like when using [TextOverflow.Ellipsis].
 * @param maxLines an optional maximum number of lines for the text composable
 * @param rippleColor customized ripple color, defaults to the theme's primary color
 * @param onTextLayout default callback to get the [TextLayoutResult] after text layout is complete
 * @param testTag tag for test
 * @param onClick the action to be performed when a click is perform on a section
 */
@Composable
internal fun LorsatorClickableText(
    text: AnnotatedString,
    tags: List<String>,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    rippleColor: Color = MaterialTheme.colors.primary,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    testTag: String? = null,
    onClick: (offset: Int) -> Unit
) {
    // This stays null until the first layout pass. Taps before that are ignored at the onTap step.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    // pressIndicator is not keyed on onClick. Reading through this state lets a running gesture
    // detector call the newest lambda without restarting.
    val currentOnClick = rememberUpdatedState(onClick)
    // cached extensional equality
    val indication = remember(text, rippleColor, layoutResult) {
        // Keyed on the layoutResult state holder, not its value, so a new layout updates the
        // existing indication instead of recreating it.
        TextRippleIndication(text, rippleColor, layoutResult, tags)
    }
    val interactionSource = remember { MutableInteractionSource() }
    val pressedInteraction = remember { mutableStateOf<PressInteraction.Press?>(null) }
    // tracks the pressed interactions per key
    val keyPressInteractions = remember { mutableMapOf<Any, PressInteraction.Press>() }
    @Suppress("DEPRECATION")
    PressedInteractionSourceDisposableEffect(
        interactionSource,
        pressedInteraction,
        keyPressInteractions
    )
    val isRootInScrollableContainer = isComposeRootInScrollableContainer()
    val isClickableInScrollableContainer = remember { mutableStateOf(true) }
    val delayPressInteraction = rememberUpdatedState(
        remember(isClickableInScrollableContainer, isRootInScrollableContainer) {
            {
                // This is evaluated on each press, not at composition, so it sees the current
                // state values. Either condition being true delays the press interaction.
                isClickableInScrollableContainer.value || isRootInScrollableContainer.invoke()
            }
        }
    )
    // All keys are remembered objects, so recomposition alone does not restart pointerInput and
    // drop an in-progress gesture.
    val pressIndicator: suspend PointerInputScope.() -> Unit = remember(
        interactionSource,
        pressedInteraction,
        delayPressInteraction,
        layoutResult,
        currentOnClick
    ) {
        {
            detectTapAndPress(
                onPress = { offset ->
                    handlePressInteraction(
                        pressPoint = offset,
                        interactionSource = interactionSource,
                        pressedInteraction = pressedInteraction,
                        delayPressInteraction = delayPressInteraction
                    )
                },
                onTap = { position ->
                    layoutResult.value?.let {
                        // The pointer position is mapped to a character offset, which the click
                        // lambda matches against annotation ranges.
                        currentOnClick.value.invoke(it.getOffsetForPosition(position))
                    }
                }
            )
        }
    }
    // component's test tag
    val finalModifier = modifier.then(
        Modifier
            .pointerInput(interactionSource, pressIndicator)
            .indication(interactionSource, indication)
    ).testTag(ComponentUtils.buildTestTag(LORSATOR_CLICKABLE_TEXT_TEST_TAG, testTag))
    // cached extensional equality
    val onTextDefaultLayout = remember(layoutResult, onTextLayout) {
        { result: TextLayoutResult ->
            layoutResult.value = result
            // calling the external listener
            onTextLayout(result)
        }
    }
    // onTextDefaultLayout stores the result before forwarding it, which keeps the tap offset and
    // ripple in step with the drawn text.
    BasicText(
        text = text,
        modifier = finalModifier,
        style = style,
        onTextLayout = onTextDefaultLayout,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines
    )
}
