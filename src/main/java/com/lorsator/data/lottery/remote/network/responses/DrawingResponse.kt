/*
 * Validates a drawing received from the network as soon as it is constructed, then maps it to the
 * domain Drawing. Construction fails on blank ids, jackpot or odds lists without exactly one entry
 * for this lottery, a blank formatted jackpot, or a negative computed jackpot.
 */
package com.lorsator.data.lottery.remote.network.responses

import com.lorsator.data.core.ext.toZonedDateTime
import com.lorsator.data.core.parser.requireResponse
import com.lorsator.domain.core.models.Decimal
import com.lorsator.domain.lottery.models.Drawing
import com.lorsator.domain.lottery.models.DrawingAdditionalResult
import com.lorsator.domain.lottery.models.DrawingJackpot
import com.lorsator.domain.lottery.models.DrawingOdd
import com.lorsator.domain.lottery.models.DrawingState

/**
 * DTO (Data Transfer Object) for the drawing information (response)
 *
 * Conversion of the raw-data of [DrawingResponse] to [Drawing]
 */
data class DrawingResponse(
    val id: String,
    val lotteryId: String,
    val state: String,
    val doubleJackpotAllowed: Boolean,
    val drawingDate: String,
    val closingDate: String,
    val numbers: List<Int>?,
    val additionalNumbers: List<Int>?,
    val additionalResults: List<DrawingAdditionalResult>?,
    val jackpots: List<DrawingJackpot>,
    val odds: List<DrawingOdd>?,
    val formattedJackpot: String,
    val computedJackpot: Decimal,
) {
    init {
        requireResponse(id.isNotBlank())
        requireResponse(lotteryId.isNotBlank())
        // At least one jackpot must belong to this drawing's lottery. For example, lotteryId A
        // with jackpots for A and B passes.
        requireResponse(jackpots.any { it.lotteryId == lotteryId })
        // No two jackpots may share a lotteryId. For example, entries A, A, B give 2 distinct ids
        // against a size of 3, so they are rejected.
        requireResponse(jackpots.distinctBy { it.lotteryId }.size == jackpots.size)
        // Odds may be null. If present, they must be non-empty and follow the same own-entry and
        // no-duplicate rules as jackpots.
        odds?.let {
            require(it.isNotEmpty())
            require(it.any { item -> item.lotteryId == lotteryId })
            require(it.distinctBy { item -> item.lotteryId }.size == it.size)
        }
        requireResponse(formattedJackpot.isNotBlank())
        requireResponse(computedJackpot >= Decimal.ZERO)
        // The results are discarded, so any parse failure shows up while the response is built.
        drawingDate.toZonedDateTime()
        closingDate.toZonedDateTime()
    }

    /**
     * valueOf throws unless state exactly matches a DrawingState constant name, and init does not
     * check this.
     */
    fun toDrawing() = Drawing(
        id,
        lotteryId,
        DrawingState.valueOf(state),
        doubleJackpotAllowed,
        drawingDate.toZonedDateTime(),
        closingDate.toZonedDateTime(),
        numbers,
        additionalNumbers,
        additionalResults,
        jackpots,
        odds,
        formattedJackpot,
        computedJackpot
    )
}
