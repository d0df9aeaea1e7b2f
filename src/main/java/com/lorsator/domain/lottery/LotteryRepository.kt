/*
 * Declares lottery data access: suspending fetches of drawings by lottery IDs, currency and count,
 * lookups of one drawing or one price by ID, a Flow of drawing lists filtered by states, and a
 * price fetch per currency.
 */
package com.lorsator.domain.lottery

import com.lorsator.domain.lottery.models.Drawing
import com.lorsator.domain.lottery.models.DrawingState
import com.lorsator.domain.lottery.models.LotteryPrice
import kotlinx.coroutines.flow.Flow

@SuppressWarnings("TooManyFunctions")
interface LotteryRepository {

    @Suppress("LongParameterList")
    suspend fun fetchDrawings(
        lotteryIds: List<String>,
        currency: String,
        last: Int
    ): List<Drawing>

    /**
     * The result is nullable, so callers must handle a missing drawing.
     */
    suspend fun getDrawingById(
        drawingId: String
    ): Drawing?

    suspend fun getLotteryPriceByLotteryId(
        lotteryId: String
    ): LotteryPrice?

    @Suppress("LongParameterList")
    fun getDrawingsAsFlow(
        lotteryIds: List<String>,
        states: List<DrawingState>
    ): Flow<List<Drawing>>

    suspend fun fetchLotteryPrices(currency: String)
}
