/*
 * Fits a single- or multi-line label into its available space by repeatedly shrinking the font.
 * Each overload renders through LorsatorText and keeps two pieces of remembered state: a draw flag
 * and a scaled style. Every layout pass reports through onTextLayout. If the text overflowed, the
 * font size and line height are shrunk, which triggers another layout. Once nothing overflows, the
 * flag is set and drawing is enabled.
 */
package com.lorsator.ui.compose.components.text

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

import com.lorsator.ui.compose.components.ComponentUtils
import com.lorsator.ui.compose.theme.LorsatorTypography

const val LORSATOR_AUTO_SIZE_TEXT_TEST_TAG = "LorsatorAutoSizeText"

@Composable
fun LorsatorAutoSizeText(
  text: String,
  style: TextStyle,
  modifier: Modifier = Modifier,
  color: Color = Color.Unspecified,
  enabled: Boolean = true,
  textAlign: TextAlign? = null,
  maxLines: Int = 1,
  testTag: String? = null,
) {
  // The shrink step multiplies fontSize and lineHeight, so both must be concrete units; this
  // throws IllegalArgumentException otherwise.
  require(style.fontSize != TextUnit.Unspecified) {"define fontSize"}
  require(style.lineHeight != TextUnit.Unspecified) {"define lineHeight"}

  // Keyed on text only, so new text restarts hidden at the caller's full style, while a changed
  // style argument alone keeps the previously scaled style.
  var readyToDraw by remember(text) { mutableStateOf(false) }
  var scaledTextStyle by remember(text) { mutableStateOf(style) }

  // Layout and measurement still run while drawing is suppressed, so the overflowing intermediate
  // sizes are never shown.
  val modifier =
    modifier.drawWithContent {
      if (readyToDraw) {
        drawContent()
      }
    }

  LorsatorText(
    text = text,
    modifier = modifier,
    testTag = ComponentUtils.buildTestTag(LORSATOR_AUTO_SIZE_TEXT_TEST_TAG, testTag),
    color = color,
    enabled = enabled,
    textAlign = textAlign,
    maxLines = maxLines,
    onTextLayout = { textLayoutResult ->
      // Shrink the font by 10% per layout pass until the text fits, then allow drawing
      if (
        !textLayoutResult.didOverflowWidth &&
          !textLayoutResult.didOverflowHeight
      ) {
        readyToDraw = true
      } else {
        // Each pass multiplies the current scaled values, so sizes fall geometrically: 16sp
        // becomes 14.4sp, then 12.96sp. The new style recomposes LorsatorText, and its next layout
        // calls this callback again.
        scaledTextStyle = scaledTextStyle.copy(
          fontSize = scaledTextStyle.fontSize * 0.9,
          lineHeight = scaledTextStyle.lineHeight * 0.9
        )
      }
    },
    style = scaledTextStyle,
  )
}



@Composable
fun LorsatorAutoSizeText(
  text: AnnotatedString,
  style: TextStyle,
  modifier: Modifier = Modifier,
  color: Color = Color.Unspecified,
  textAlign: TextAlign? = null,
  maxLines: Int = 1,
  inlineContent: Map<String, InlineTextContent> = mapOf(),
  testTag: String? = null,
) {
  require(style.fontSize != TextUnit.Unspecified) {"define fontSize"}
  require(style.lineHeight != TextUnit.Unspecified) {"define lineHeight"}

  var readyToDraw by remember(text) { mutableStateOf(false) }
  var scaledTextStyle by remember(text) { mutableStateOf(style) }

  val modifier =
    modifier.drawWithContent {
      if (readyToDraw) {
        drawContent()
      }
    }

  // Unlike the String overload, this passes softWrap = false and has no enabled parameter. With
  // wrapping off, long text overflows the width rather than breaking lines, which drives the
  // shrinking.
  LorsatorText(
    text = text,
    modifier = modifier,
    color = color,
    textAlign = textAlign,
    softWrap = false,
    maxLines = maxLines,
    inlineContent = inlineContent,
    testTag = ComponentUtils.buildTestTag(LORSATOR_AUTO_SIZE_TEXT_TEST_TAG, testTag),
    onTextLayout = { textLayoutResult ->
      // Shrink the font by 10% per layout pass until the text fits, then allow drawing
      if (
        !textLayoutResult.didOverflowWidth &&
          !textLayoutResult.didOverflowHeight
      ) {
        readyToDraw = true
      } else {
        scaledTextStyle = scaledTextStyle.copy(
          fontSize = scaledTextStyle.fontSize * 0.9,
          lineHeight = scaledTextStyle.lineHeight * 0.9
        )
      }
    },
    style = scaledTextStyle,
  )
}

/**
 * These four composables call each overload with a short and a long string, both styled with
 * body1.
 */
@Composable
fun LorsatorAutoSizeTextPreviewShortText() {
  LorsatorAutoSizeText("Hello world!", style = LorsatorTypography.body1)
}

@Composable
fun LorsatorAutoSizeTextPreviewLongText() {
  LorsatorAutoSizeText(
    "Hello world, we are building the best app ever!",
    style = LorsatorTypography.body1
  )
}

@Composable
fun LorsatorAutoSizeTextPreviewShortAnnotatedString() {
  LorsatorAutoSizeText(AnnotatedString("Hello world!"), style = LorsatorTypography.body1)
}

@Composable
fun LorsatorAutoSizeTextPreviewLongAnnotatedString() {
  LorsatorAutoSizeText(
    AnnotatedString("Hello world, we are building the best app ever!"),
    style = LorsatorTypography.body1
  )
}
