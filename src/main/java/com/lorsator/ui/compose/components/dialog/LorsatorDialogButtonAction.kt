/*
 * Pairs a dialog button's label with the callback its click runs.
 */
package com.lorsator.ui.compose.components.dialog

data class LorsatorDialogButtonAction(
    val onClick: () -> Unit,
    val text: String,
)
