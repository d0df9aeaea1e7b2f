/*
 * Derives DownloadStatus from a nullable DownloadInfo: null means not started, equal sizes mean
 * completed, and anything else is in progress.
 */
package com.lorsator.download.domain.models.ext

import com.lorsator.download.domain.models.DownloadInfo
import com.lorsator.download.domain.models.DownloadStatus

val DownloadInfo?.status: DownloadStatus
    get() = when {
        this == null -> DownloadStatus.NOT_STARTED
        // Only equality is tested, so 0 of 0 bytes counts as completed.
        downloadedSize == fileSize -> DownloadStatus.COMPLETED
        else -> DownloadStatus.IN_PROGRESS
    }
