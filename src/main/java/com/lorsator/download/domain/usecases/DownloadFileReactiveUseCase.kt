/*
 * Starts a download: call checks that the URL parses as an HTTP(S) URL with OkHttp, then returns
 * the repository's DownloadInfo flow.
 */
package com.lorsator.download.domain.usecases

import com.lorsator.domain.core.usecases.BaseReactiveUseCase
import com.lorsator.download.domain.DownloadRepository
import com.lorsator.download.domain.models.DownloadInfo
import kotlinx.coroutines.flow.Flow
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class DownloadFileReactiveUseCase(
    private val downloadRepository: DownloadRepository
) : BaseReactiveUseCase<DownloadInfo, DownloadFileReactiveUseCase.Params>() {

    override fun call(params: Params): Flow<DownloadInfo> {
        // toHttpUrlOrNull gives null for malformed or non-http/https strings, so for example an
        // ftp URL throws IllegalArgumentException here, before any flow is built.
        requireNotNull(params.url.toHttpUrlOrNull())
        return downloadRepository.downloadFile(params.url)
    }

    data class Params(
        val url: String
    )
}
