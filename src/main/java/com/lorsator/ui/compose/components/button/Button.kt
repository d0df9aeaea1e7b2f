/*
 * Two Compose buttons with the same content padding and text label, differing in the Material
 * base: a filled Button using ButtonUtils colors, and an OutlinedButton with Material's own
 * outlined colors. Each tags its modifier with ComponentUtils.buildTestTag, called with its own
 * base constant and the optional caller tag, so UI tests can find either kind.
 */
package com.lorsator.ui.compose.components.button

import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.lorsator.ui.compose.components.ComponentUtils

const val LORSATOR_BUTTON_TEST_TAG: String = "LorsatorButton"
const val LORSATOR_OUTLINED_BUTTON_TEST_TAG: String = "LorsatorOutlinedButton"

@Composable
fun LorsatorButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    testTag: String? = null,
) {
    // The test tag is appended to the caller's modifier, so caller modifiers still apply.
    Button(
        onClick = onClick,
        modifier = modifier.testTag(ComponentUtils.buildTestTag(LORSATOR_BUTTON_TEST_TAG, testTag)),
        colors = ButtonUtils.buttonColors(),
        contentPadding = ButtonUtils.contentPadding,
    ) {
        Text(text = text)
    }
}

@Composable
fun LorsatorOutlinedButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    testTag: String? = null,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.testTag(ComponentUtils.buildTestTag(LORSATOR_OUTLINED_BUTTON_TEST_TAG, testTag)),
        contentPadding = ButtonUtils.contentPadding,
    ) {
        Text(text = text)
    }
}
