package com.lorsator.ui.compose.components.dialog

import androidx.compose.runtime.Composable
import com.lorsator.ui.compose.theme.LorsatorTheme

/**
 * Each preview renders inside LorsatorTheme, so the dialog picks up theme values under every
 * TabletPreviews configuration.
 */
@TabletPreviews
@Composable
fun LorsatorDialogPreview_withOneButton() {
    LorsatorTheme {
    }
}

@TabletPreviews
@Composable
fun LorsatorDialogPreview_withSeveralButtons() {
    LorsatorTheme {
    }
}

@TabletPreviews
@Composable
fun LorsatorDialogPreview_whenButtonsCannotFitInOneLine() {
    LorsatorTheme {
    }
}

@TabletPreviews
@Composable
fun LorsatorDialogPreview_withoutTitle() {
    LorsatorTheme {
    }
}

@TabletPreviews
@Composable
fun LorsatorDialogPreview_withoutCustomDesign() {
    LorsatorTheme {
    }
}
