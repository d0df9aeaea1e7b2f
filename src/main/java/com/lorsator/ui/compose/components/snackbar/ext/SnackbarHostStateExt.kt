/*
 * Shows a LorsatorSnackbarData through the host's standard queue, then sends the result to the
 * data's own callbacks.
 */
package com.lorsator.ui.compose.components.snackbar.ext

import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import com.lorsator.ui.compose.components.snackbar.LorsatorSnackbarData

suspend fun SnackbarHostState.showSnackbar(lorsatorSnackbarData: LorsatorSnackbarData) {
    // Dismissing the visible snackbar ends its wait with Dismissed, which frees the host for this
    // one.
    currentSnackbarData?.dismiss()
    // Suspends until the snackbar is acted on or closed, then runs the matching callback.
    when (
        showSnackbar(
            message = lorsatorSnackbarData.message,
            actionLabel = lorsatorSnackbarData.actionLabel,
            duration = lorsatorSnackbarData.duration
        )
    ) {
        SnackbarResult.ActionPerformed -> lorsatorSnackbarData.onActionClicked?.invoke()
        SnackbarResult.Dismissed -> lorsatorSnackbarData.onDismiss()
    }
}
