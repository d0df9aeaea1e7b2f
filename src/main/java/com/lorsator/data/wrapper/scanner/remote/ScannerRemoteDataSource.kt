/*
 * Declares how a ticket's result is fetched by its QR code, with ResourceNotFoundException as the
 * declared failure.
 */
package com.lorsator.data.wrapper.scanner.remote

import com.lorsator.domain.core.exceptions.ResourceNotFoundException
import com.lorsator.domain.wrapper.scanner.models.TicketResult

internal interface ScannerRemoteDataSource {
    @Throws(ResourceNotFoundException::class)
    suspend fun getTicketResults(qrCode: String): TicketResult
}
