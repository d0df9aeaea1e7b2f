/*
 * Exposes ticket-result lookup by QR code to the domain layer by delegating directly to the
 * scanner remote data source.
 */
package com.lorsator.data.wrapper.scanner

import com.lorsator.data.wrapper.scanner.remote.ScannerRemoteDataSource
import com.lorsator.domain.core.exceptions.ResourceNotFoundException
import com.lorsator.domain.wrapper.scanner.ScannerRepository
import com.lorsator.domain.wrapper.scanner.models.TicketResult

internal class ScannerRepositoryImpl(
    private val scannerRemoteDataSource: ScannerRemoteDataSource
) : ScannerRepository {

    /**
     * A ResourceNotFoundException from the data source passes through unchanged, and the
     * annotation declares it for Java callers.
     */
    @Throws(ResourceNotFoundException::class)
    override suspend fun getTicketResults(qrCode: String): TicketResult {
        return scannerRemoteDataSource.getTicketResults(qrCode)
    }
}
