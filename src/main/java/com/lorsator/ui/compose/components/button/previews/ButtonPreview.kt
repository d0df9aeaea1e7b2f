/*
 * Shows LorsatorButton in default, disabled and loading states, each under LorsatorTheme with the
 * same common button text.
 */
package com.lorsator.ui.compose.components.button.previews

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lorsator.ui.compose.R
import com.lorsator.ui.compose.components.button.LorsatorButton
import com.lorsator.ui.compose.theme.LorsatorTheme

@LorsatorPreview
@Composable
private fun LorsatorButtonPreview() {
    LorsatorTheme {
        // Click handler is empty since nothing in a preview reacts to it.
        LorsatorButton(
            text = stringResource(id = R.string.common_button_text),
            onClick = { }
        )
    }
}

@LorsatorPreview
@Composable
private fun LorsatorButtonDisabledPreview() {
    LorsatorTheme {
        // Differs from the default preview only by enabled = false.
        LorsatorButton(
            text = stringResource(id = R.string.common_button_text),
            onClick = { },
            enabled = false,
        )
    }
}

@LorsatorPreview
@Composable
private fun LorsatorButtonLoadingPreview() {
    LorsatorTheme {
        // Differs only by loading = true, isolating that state.
        LorsatorButton(
            text = stringResource(id = R.string.common_button_text),
            onClick = { },
            loading = true,
        )
    }
}
