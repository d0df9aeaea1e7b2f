/*
 * Appends text styled only over its own span; the color overload builds a SpanStyle and delegates.
 */
package com.lorsator.ui.compose.ext

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

fun AnnotatedString.Builder.appendWithColor(string: String, color: Color) {
    appendWithSpanStyle(string, SpanStyle(color = color))
}

fun AnnotatedString.Builder.appendWithSpanStyle(string: String, spanStyle: SpanStyle) {
    val annotation = pushStyle(spanStyle)
    // Popping in finally keeps the style from leaking onto later appends, even if append throws.
    try { append(string) } finally { pop(annotation) }
}
