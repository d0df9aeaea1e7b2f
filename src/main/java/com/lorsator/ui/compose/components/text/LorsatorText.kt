/*
 * A Material Text wrapper that adds a test tag built from a fixed base and an optional caller tag,
 * and passes text, style and alignment straight through.
 */
package com.lorsator.ui.compose.components.text

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.lorsator.ui.compose.components.ComponentUtils

const val LORSATOR_TEXT_TEST_TAG: String = "LorsatorText"

@Composable
fun LorsatorText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign? = null,
    testTag: String? = null,
) {
    Text(
        text = text,
        modifier = modifier.testTag(ComponentUtils.buildTestTag(LORSATOR_TEXT_TEST_TAG, testTag)),
        style = style,
        textAlign = textAlign,
    )
}
