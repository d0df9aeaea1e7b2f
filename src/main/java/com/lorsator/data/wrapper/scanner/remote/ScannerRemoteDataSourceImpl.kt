/*
 * Looks up a scanned ticket's result over the network, converts the response to a domain
 * TicketResult, and reports an unparseable response as a missing resource.
 */
package com.lorsator.data.wrapper.scanner.remote

import com.lorsator.data.core.network.awaitResponse
import com.lorsator.data.wrapper.scanner.remote.network.ScannerService
import com.lorsator.domain.core.exceptions.ParseException
import com.lorsator.domain.core.exceptions.ResourceNotFoundException
import com.lorsator.domain.wrapper.scanner.models.TicketResult

internal class ScannerRemoteDataSourceImpl(
    private val scannerService: ScannerService
) : ScannerRemoteDataSource {

    @Throws(ResourceNotFoundException::class)
    override suspend fun getTicketResults(qrCode: String): TicketResult {
        // A ParseException thrown within this block, from either awaitResponse or toTicketResult,
        // becomes a ResourceNotFoundException, while exceptions of other types propagate
        // unchanged.
        return try {
            awaitResponse { scannerService.getTicketResults(qrCode) }
                .toTicketResult()
        } catch (error: ParseException) {
            throw ResourceNotFoundException()
        }
    }

}
