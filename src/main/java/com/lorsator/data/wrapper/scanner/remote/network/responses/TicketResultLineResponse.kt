/*
 * Maps one network ticket line into the domain TicketResultLine, sorting main and additional
 * numbers ascending while keeping additional codes in their received order.
 */
package com.lorsator.data.wrapper.scanner.remote.network.responses

import com.lorsator.domain.wrapper.scanner.models.TicketResultLine

data class TicketResultLineResponse(
    val lineNo: Int,
    val mainNumbers: List<Int>,
    val additionalNumbers: List<Int>,
    val additionalCodes: List<String>
) {
    fun toTicketResultLine(): TicketResultLine {
        return TicketResultLine(
            lineNo,
            mainNumbers.sorted(),
            additionalNumbers.sorted(),
            additionalCodes
        )
    }
}
