/*
 * Defines shared top app bar values: elevation, height, horizontal content padding and content
 * alpha for app bar components.
 */
package com.lorsator.ui.compose.components.appbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

object AppBarUtils {
    val TopAppBarElevation = 4.dp
    val TopAppBarHeight = 56.dp
    val ContentPadding = PaddingValues(horizontal = 4.dp)

    /**
     * This is a composable getter rather than a stored value because ContentAlpha.high can only be
     * read during composition.
     */
    val TopAppBarContentAlpha: Float
        @Composable get() = ContentAlpha.high
}
