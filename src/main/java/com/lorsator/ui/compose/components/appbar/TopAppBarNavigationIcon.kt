/*
 * Groups a navigation icon's click handler, optional accessibility text and image.
 */
package com.lorsator.ui.compose.components.appbar

import androidx.compose.ui.graphics.painter.Painter

data class TopAppBarNavigationIcon(
	val action: () -> Unit,
	val contentDescription: String?,
	val painter: Painter,
)
