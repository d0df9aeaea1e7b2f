package com.lorsator.ui.compose.components.snackbar

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * By default every entry of hostState is drawn with LorsatorSnackbar; pass snackbar to change the
 * look.
 */
@Composable
fun LorsatorSnackbarHost(
    hostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    snackbar: @Composable (SnackbarData) -> Unit =
        { LorsatorSnackbar(it) }
) = SnackbarHost(
    hostState = hostState,
    modifier = modifier,
    snackbar = snackbar
)
