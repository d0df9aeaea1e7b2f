/*
 * Shows LorsatorTextButton in default, disabled and textCapsEnabled = false variants under
 * LorsatorTheme, all with the common button text.
 */
package com.lorsator.ui.compose.components.button.previews

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lorsator.ui.compose.R
import com.lorsator.ui.compose.components.button.LorsatorTextButton
import com.lorsator.ui.compose.theme.LorsatorTheme

@LorsatorPreview
@Composable
private fun LorsatorTextButtonPreview() {
    LorsatorTheme {
        // Baseline variant that relies on the component's defaults for enabled and
        // textCapsEnabled.
        LorsatorTextButton(
            text = stringResource(id = R.string.common_button_text),
            onClick = { }
        )
    }
}

@LorsatorPreview
@Composable
private fun LorsatorTextButtonDisabledPreview() {
    LorsatorTheme {
        // Only enabled = false differs from the baseline.
        LorsatorTextButton(
            text = stringResource(id = R.string.common_button_text),
            onClick = { },
            enabled = false,
        )
    }
}

@LorsatorPreview
@Composable
private fun LorsatorTextButtonLowercasePreview() {
    LorsatorTheme {
        // Only textCapsEnabled = false differs, so comparing with the baseline shows what that
        // flag changes.
        LorsatorTextButton(
            text = stringResource(id = R.string.common_button_text),
            onClick = { },
            textCapsEnabled = false,
        )
    }
}
