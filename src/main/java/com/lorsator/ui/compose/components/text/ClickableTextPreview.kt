/*
 * Two Compose previews render LorsatorClickableText inside LorsatorTheme and show a Toast when a
 * link is tapped. The first builds an AnnotatedString with two colored ranges tagged "url" and
 * resolves the tapped offset to its annotation in onClickEvent. The second passes a list of
 * ClickableTextInfo pieces, where only pieces with a Click action carry a tag and their own
 * callback.
 */
package com.lorsator.ui.compose.components.text

import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withAnnotation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lorsator.ui.compose.theme.LorsatorTheme
import com.lorsator.ui.compose.theme.baseUnit
import com.lorsator.ui.compose.theme.color.greenNormal
import com.lorsator.ui.compose.theme.color.yellowDark

@OptIn(ExperimentalTextApi::class)
@Preview
@Composable
fun LorsatorClickableTextPreview_withAnnotatedString() {
    // Read here because LocalContext.current is only available during composition, not inside the
    // click callback.
    val context = LocalContext.current
    val text = buildAnnotatedString {
        append("This text starts with a plain text, contains ")
        // The tag must match the "url" entry in annotationTags and the lookup in onClickEvent; the
        // annotation value is what the Toast shows.
        withAnnotation(tag = "url", annotation = "link 1") {
            withStyle(style = SpanStyle(color = greenNormal)) {
                append("a link")
            }
        }
        append(" in the middle and ")
        withAnnotation(tag = "url", annotation = "link 2") {
            withStyle(style = SpanStyle(color = yellowDark)) {
                append("another one")
            }
        }
        append(" in the end.")
    }
    LorsatorTheme {
        LorsatorClickableText(
            text = text,
            annotationTags = listOf("url"),
            modifier = Modifier
                .fillMaxSize()
                .padding((baseUnit * 2).dp),
            onClickEvent = {
                text.getStringAnnotations("url", it, it).firstOrNull()?.let {
                    // Querying the range it..it returns annotations covering the tapped offset, so
                    // a tap inside "a link" shows "link 1"; a tap on plain text finds none, and
                    // firstOrNull gives null, so no Toast appears.
                    Toast.makeText(context, it.item, Toast.LENGTH_SHORT).show()
                }
            }
        )
    }
}

@Preview
@Composable
fun LorsatorClickableTextPreview_withClickableTextInfo() {
    // Captured during composition for the same reason as in the preview above.
    val context = LocalContext.current
    LorsatorTheme {
        // MaterialTheme.colors.secondary is read inside LorsatorTheme, so the third piece takes
        // that theme's secondary color.
        LorsatorClickableText(
            clickableTextInfo = listOf(
                ClickableTextInfo(
                    text = "This is an example of text without anything "
                ),
                ClickableTextInfo(
                    "and this an url",
                    action = ClickableTextActionType.Click(
                        tag = "url 1",
                        clicked = {
                            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                        }
                    )
                ),
                ClickableTextInfo(
                    text = " with more text ",
                    style = SpanStyle(color = MaterialTheme.colors.secondary)
                ),
                ClickableTextInfo(
                    "and this an another url",
                    action = ClickableTextActionType.Click(
                        tag = "url 2",
                        clicked = {
                            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                        }
                    )
                )
            ),
            modifier = Modifier
                .fillMaxSize()
                .padding((baseUnit * 2).dp)
        )
    }
}
