/*
 * Use case that checks the id is non-negative and then forwards cancellation to
 * DownloadRepository; a negative id throws IllegalArgumentException before the repository is
 * reached.
 */
package com.lorsator.download.domain.usecases

import com.lorsator.domain.core.usecases.BaseResponsiveUseCase
import com.lorsator.download.domain.DownloadRepository

class CancelDownloadUseCase(
    private val downloadRepository: DownloadRepository
) : BaseResponsiveUseCase<Unit, CancelDownloadUseCase.Params>() {

    override fun call(params: Params) {
        require(params.downloadId >= 0)
        downloadRepository.cancelDownload(params.downloadId)
    }

    data class Params(
        val downloadId: Long
    )
}
