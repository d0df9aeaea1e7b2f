/*
 * Declares the Retrofit calls that post to the ticket result path. One call sends the QR code as a
 * form field named barcodeContent. The other sends a map built by the caller as the request body.
 */
package com.lorsator.data.wrapper.scanner.remote.network

import com.lorsator.data.wrapper.scanner.remote.network.responses.TicketResultResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ScannerService {

    @FormUrlEncoded
    @POST(TICKET_RESULT_PATH)
    suspend fun getTicketResults(@Field(value = TICKET_RESULT_PARAM_QR_CODE) qrCode: String): Response<TicketResultResponse>

    @POST(TICKET_RESULT_PATH)
    suspend fun getTicketResultsAsJsonForTesting(@Body params: Map<String, String>): Response<TicketResultResponse>

    companion object {
        const val TICKET_RESULT_PATH = "v1/lottery-ticket-results"

        const val TICKET_RESULT_PARAM_QR_CODE = "barcodeContent"
    }
}
