/*
 * Shows LorsatorIconButton enabled and disabled, using a platform alert drawable so no app asset
 * is needed.
 */
package com.lorsator.ui.compose.components.button.previews

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.lorsator.ui.compose.components.button.LorsatorIconButton

@LorsatorPreview
@Composable
private fun LorsatorIconButtonPreview() {
    // Unlike the other button previews, this one is not wrapped in LorsatorTheme.
    LorsatorIconButton(
        painter = painterResource(android.R.drawable.ic_dialog_alert),
        contentDescription = null,
        onClick = { },
    )
}

@LorsatorPreview
@Composable
private fun LorsatorIconButtonDisabledPreview() {
    // Only enabled = false differs.
    LorsatorIconButton(
        painter = painterResource(android.R.drawable.ic_dialog_alert),
        contentDescription = null,
        onClick = { },
        enabled = false,
    )
}
