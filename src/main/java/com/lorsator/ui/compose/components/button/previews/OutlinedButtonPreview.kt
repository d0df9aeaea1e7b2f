/*
 * Shows LorsatorOutlinedButton with an icon, text-only, and disabled, each inside LorsatorTheme
 * with the common button text.
 */
package com.lorsator.ui.compose.components.button.previews

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lorsator.ui.compose.R
import com.lorsator.ui.compose.components.button.LorsatorOutlinedButton
import com.lorsator.ui.compose.theme.LorsatorTheme

@LorsatorPreview
@Composable
fun LorsatorOutlinedButtonPreviewWithIcon() {
    LorsatorTheme {
        // Passes a painter from a platform drawable as icon, alongside the text, to show the
        // icon-and-text layout.
        LorsatorOutlinedButton(
            icon = painterResource(android.R.drawable.ic_dialog_alert),
            text = stringResource(id = R.string.common_button_text),
            onClick = { },
        )
    }
}

@LorsatorPreview
@Composable
private fun LorsatorOutlinedButtonPreview() {
    LorsatorTheme {
        // Omits icon, giving the text-only baseline that the disabled preview is compared against.
        LorsatorOutlinedButton(
            text = stringResource(id = R.string.common_button_text),
            onClick = { },
        )
    }
}

@LorsatorPreview
@Composable
private fun LorsatorOutlinedButtonDisabledPreview() {
    LorsatorTheme {
        // Same as the text-only preview except enabled = false.
        LorsatorOutlinedButton(
            text = stringResource(id = R.string.common_button_text),
            onClick = { },
            enabled = false,
        )
    }
}
