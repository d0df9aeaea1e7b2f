/*
 * Fetches the ticket result for a scanned QR code by checking the code and passing it to the
 * scanner repository.
 */
package com.lorsator.domain.wrapper.scanner.usecases

import com.lorsator.domain.core.exceptions.ResourceNotFoundException
import com.lorsator.domain.core.usecases.BaseResponsiveAsyncUseCase
import com.lorsator.domain.wrapper.scanner.ScannerRepository
import com.lorsator.domain.wrapper.scanner.models.TicketResult

/**
 * Retrieves the [TicketResult] for a scanned QR code.
 */
class GetTicketResultsByQRCodeAsyncUseCase(
    private val scannerRepository: ScannerRepository
) : BaseResponsiveAsyncUseCase<TicketResult, GetTicketResultsByQRCodeAsyncUseCase.Params>() {
    @Throws(ResourceNotFoundException::class)
    override suspend fun call(params: Params): TicketResult {
        // A blank or empty code throws IllegalArgumentException before the repository is queried.
        require(params.qrCode.isNotBlank())
        return scannerRepository.getTicketResults(params.qrCode)
    }

    /**
     * The raw scanned text, passed to the repository unchanged.
     */
    data class Params(val qrCode: String)
}
