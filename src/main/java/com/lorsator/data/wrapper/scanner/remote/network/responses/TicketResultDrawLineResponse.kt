/*
 * Maps one line of a ticket result response onto the domain draw line, normalising its fields
 * along the way.
 */
package com.lorsator.data.wrapper.scanner.remote.network.responses

import com.lorsator.domain.core.models.Decimal
import com.lorsator.domain.wrapper.scanner.models.TicketResultDrawLine
import java.util.Locale

data class TicketResultDrawLineResponse (
    val lineNo: Int,
    val matchingMainNumbers: List<Int>,
    val matchingMainNumbersBonus: List<Int>,
    val matchingAdditionalNumbers: List<Int>,
    val matchingAdditionalCodes: List<String>,
    val prizeType: String,
    val winningLine: Boolean,
    val winningAmount: Decimal
) {
    /**
     * Main numbers are sorted in ascending order. The bonus slot uses matchingMainNumbersBonus
     * unless that list is empty, in which case it falls back to matchingAdditionalNumbers, so []
     * with [3, 9] gives [3, 9]. The prize type is trimmed and upper-cased with Locale.ROOT, so "
     * match 3 " becomes "MATCH 3" whatever the device locale.
     */
    fun toTicketResultDrawLine() = TicketResultDrawLine (
        lineNo,
        matchingMainNumbers.sorted(),
        matchingMainNumbersBonus.ifEmpty { null } ?: matchingAdditionalNumbers,
        matchingAdditionalCodes,
        prizeType.trim().uppercase(Locale.ROOT),
        winningLine,
        winningAmount,
    )
}
