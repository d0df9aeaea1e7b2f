/*
 * Holds one download's progress; init throws IllegalArgumentException for a negative id, or for
 * equal sizes (a completed download) without a fileUri that passes isNotBlank.
 */
package com.lorsator.download.domain.models

import com.lorsator.domain.core.ext.isNotBlank

data class DownloadInfo(
    val id: Long,
    val downloadedSize: Long,
    val fileSize: Long,
    val fileUri: String?
) {
    init {
        require(id >= 0)
        require(downloadedSize != fileSize || fileUri.isNotBlank())
    }
}
