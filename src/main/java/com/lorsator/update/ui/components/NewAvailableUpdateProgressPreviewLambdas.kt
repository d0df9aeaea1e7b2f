/*
 * Defines two composable lambdas that render the download progress component at fixed sizes,
 * partly done and finished.
 */
package com.lorsator.update.ui.components

import androidx.compose.runtime.Composable

/**
 * 66 of 256 is about a quarter.
 */
private val partialProgressPreview: @Composable () -> Unit =  { NewAvailableUpdateProgress(downloadedSize = 66L, totalSize = 256L) }

/**
 * Equal sizes show a finished download.
 */
private val completeProgressPreview: @Composable () -> Unit = { NewAvailableUpdateProgress(downloadedSize = 256L, totalSize = 256L) }
