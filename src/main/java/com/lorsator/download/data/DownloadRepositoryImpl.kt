/*
 * Downloads a file through the system DownloadManager and reports its progress as a flow.
 * Collecting downloadFile enqueues a new request, and a child coroutine then polls the manager by
 * the returned id. Each round emits a DownloadInfo and waits downloadUpdateDelay before the next
 * poll, until the downloaded bytes equal the total. A failed status or a missing row ends the flow
 * with a GenericException. cancelDownload removes a download by the same id that the emitted
 * DownloadInfo carries.
 */
package com.lorsator.download.data

import android.app.DownloadManager
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import com.lorsator.domain.core.exceptions.GenericException
import com.lorsator.download.domain.DownloadRepository
import com.lorsator.download.domain.models.DownloadInfo
import java.io.File
import kotlin.io.use
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DownloadRepositoryImpl(
    private val downloadManager: DownloadManager,
    val downloadUpdateDelay: Long = DEFAULT_DOWNLOAD_UPDATE_DELAY
) : DownloadRepository {


    override fun cancelDownload(downloadId: Long) {
        downloadManager.remove(downloadId)
    }

    override fun downloadFile(url: String): Flow<DownloadInfo> {
        // The flow is cold: each collection enqueues a separate download, and the flow completes
        // once the launched polling coroutine returns.
        return channelFlow {

            val request = DownloadManager.Request(Uri.parse(url))
            val downloadId = downloadManager.enqueue(request)

            launch {

                var isDownloadComplete = false

                while (!isDownloadComplete) {

                    val query = DownloadManager.Query().setFilterById(downloadId)

                    // use closes the cursor on every round, including when an exception is thrown
                    // inside it.
                    downloadManager
                        .query(query)
                        .use { cursor ->

                            if (cursor.moveToFirst()) {

                                // On N and newer the local URI column is read directly, while
                                // older versions read the file path and turn it into a file URI;
                                // either branch yields null when the column holds no value.
                                val fileUri: String? = if (SDK_INT >= Build.VERSION_CODES.N) {
                                    val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                                    cursor.getString(columnIndex)
                                } else {
                                    val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME)
                                    cursor.getString(columnIndex)?.let { localFileName ->
                                        Uri.fromFile(File(localFileName)).toString()
                                    }
                                }

                                val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                                // A failed download ends the flow with this exception.
                                if (status == DownloadManager.STATUS_FAILED) {
                                    throw GenericException("Download failed")
                                }
                                val bytesDownloaded = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                                // A finished download counts its bytes as the total, which stays
                                // unknown when the server sends no content length.
                                val bytesTotal = if (status == DownloadManager.STATUS_SUCCESSFUL) bytesDownloaded
                                else cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))

                                // Example: 500 of 500 bytes ends the loop after this emission,
                                // while 200 of 500 keeps polling.
                                if (bytesDownloaded == bytesTotal) {
                                    isDownloadComplete = true
                                }

                                // Skips sending once the polling coroutine has been cancelled.
                                if (isActive) {
                                    send(
                                        DownloadInfo(
                                            id = downloadId,
                                            downloadedSize = bytesDownloaded,
                                            fileSize = bytesTotal,
                                            fileUri = fileUri
                                        )
                                    )
                                }

                            } else {
                                // No row means the id is unknown to the manager, for instance
                                // after cancelDownload removed it.
                                throw GenericException("Download should have started")
                            }
                        }

                    if (!isDownloadComplete) {
                        // There is no wait after the final emission, so the flow completes right
                        // away.
                        delay(downloadUpdateDelay)
                    }
                }

            }
        }
    }

    companion object {
        const val DEFAULT_DOWNLOAD_UPDATE_DELAY = 100L
    }
}
