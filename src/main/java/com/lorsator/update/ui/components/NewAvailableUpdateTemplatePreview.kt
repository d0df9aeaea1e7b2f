/*
 * The preview wraps only empty LorsatorTheme content, so it shows just the background, not the
 * template.
 */
package com.lorsator.update.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.lorsator.ui.compose.theme.LorsatorTheme

@Preview(showBackground = true, backgroundColor = 0xFF)
@Composable
internal fun NewAvailableUpdateTemplatePreview() {
    LorsatorTheme {
    }
}
