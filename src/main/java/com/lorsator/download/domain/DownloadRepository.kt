/*
 * Contract for downloads: downloadFile streams DownloadInfo progress for a URL, and cancelDownload
 * stops one by id.
 */
package com.lorsator.download.domain

import com.lorsator.download.domain.models.DownloadInfo
import kotlinx.coroutines.flow.Flow

interface DownloadRepository {
    fun downloadFile(url: String): Flow<DownloadInfo>
    fun cancelDownload(downloadId: Long)
}
