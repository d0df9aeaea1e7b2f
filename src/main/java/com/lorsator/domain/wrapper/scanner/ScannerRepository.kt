/*
 * Declares a suspending lookup of ticket results from a QR code string, marked as throwing
 * ResourceNotFoundException.
 */
package com.lorsator.domain.wrapper.scanner

import com.lorsator.domain.core.exceptions.ResourceNotFoundException
import com.lorsator.domain.wrapper.scanner.models.TicketResult

interface ScannerRepository {
    @Throws(ResourceNotFoundException::class)
    suspend fun getTicketResults(qrCode: String): TicketResult
}
