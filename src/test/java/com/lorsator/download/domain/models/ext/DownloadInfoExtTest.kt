/*
 * Checks the status extension on a nullable DownloadInfo and the constructor's check on finished
 * downloads.
 */
package com.lorsator.download.domain.models.ext

import com.lorsator.download.domain.models.DownloadInfo
import com.lorsator.download.domain.models.DownloadStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** What the download screen reads from a DownloadInfo. */
class DownloadInfoExtTest {
  @Test
  fun statusFollowsTheDownloadedBytes() {
    assertEquals(DownloadStatus.NOT_STARTED, (null as DownloadInfo?).status)
    // A 0 and -1 pair with no file reads as in progress; a matching 2048/2048 pair with a content
    // URI reads as completed.
    assertEquals(DownloadStatus.IN_PROGRESS, DownloadInfo(1, 0, -1, null).status)
    assertEquals(DownloadStatus.COMPLETED, DownloadInfo(1, 2048, 2048, "content://downloads/all_downloads/1").status)
  }

  @Test
  fun finishedDownloadNeedsItsFile() {
    // A finished download whose file reference is blank is rejected at construction.
    assertThrows(IllegalArgumentException::class.java) { DownloadInfo(1, 2048, 2048, " ") }
  }
}
