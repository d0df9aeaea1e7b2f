/*
 * Keeps one stored composable lambda that draws the BottomSheetUtils indicator, for reuse.
 */
package com.lorsator.ui.compose.components.bottomsheet

import androidx.compose.runtime.Composable

internal object ComposableSingletonsModalBottomSheetLayoutKt {
    @JvmField
    val lambda1: @Composable () -> Unit = {
        BottomSheetUtils.Indicator()
    }
}
