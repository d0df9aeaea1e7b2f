/*
 * Converts a draw result from the network response into the domain TicketResultDraw, turning two
 * boolean flags into one state, sorting the number lists ascending and substituting empty lists
 * wherever the response sent null.
 */
package com.lorsator.data.wrapper.scanner.remote.network.responses

import com.lorsator.data.core.ext.toZonedDateTime
import com.lorsator.domain.wrapper.scanner.models.TicketResultDraw
import com.lorsator.domain.wrapper.scanner.models.TicketResultDrawState

data class TicketResultDrawResponse(
    val drawNo: Int,
    val drawDate: Long,
    val hasTakenPlace: Boolean,
    val resultsAvailable: Boolean,
    val mainNumbers: List<Int>?,
    val mainNumbersBonus: List<Int>?,
    val additionalCodes: List<String>?,
    val drawLines: List<TicketResultDrawLineResponse>
) {
    fun toTicketResultDraw(): TicketResultDraw {
        val drawDate = this.drawDate.toZonedDateTime()
        // The flags are checked in order, so a draw that has not taken place is IN_PLAY even when
        // resultsAvailable is true; only true and true gives CLOSED.
        val state = when {
            !hasTakenPlace -> TicketResultDrawState.IN_PLAY
            !resultsAvailable -> TicketResultDrawState.RESULTS_PENDING
            else -> TicketResultDrawState.CLOSED
        }

        return TicketResultDraw(
            drawNo,
            drawDate,
            state,
            mainNumbers?.sorted() ?: emptyList(),
            mainNumbersBonus?.sorted() ?: emptyList(),
            additionalCodes ?: emptyList(),
            drawLines
                .map { it.toTicketResultDrawLine() }
                .sortedBy { it.line }
        )
    }
}
