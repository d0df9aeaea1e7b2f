/*
 * The three progress states that the status extension derives from DownloadInfo.
 */
package com.lorsator.download.domain.models

enum class DownloadStatus {
    COMPLETED, IN_PROGRESS, NOT_STARTED
}
