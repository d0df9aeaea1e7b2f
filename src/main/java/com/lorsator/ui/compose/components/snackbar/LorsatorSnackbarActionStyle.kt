/*
 * Lists three placement choices for a snackbar action: automatic, always on a new line, or always
 * on the same line.
 */
package com.lorsator.ui.compose.components.snackbar

enum class LorsatorSnackbarActionStyle {
    AUTO,
    ALWAYS_ON_NEW_LINE,
    ALWAYS_ON_THE_SAME_LINE
}
