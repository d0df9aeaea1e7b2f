/*
 * Screen state with the current download info and latest error, both initially null.
 */
package com.lorsator.update.ui.download

import com.lorsator.download.domain.models.DownloadInfo

data class NewAvailableUpdateDownloadUiState(
    val error: Throwable? = null,
    val downloadInfo: DownloadInfo? = null,
)
