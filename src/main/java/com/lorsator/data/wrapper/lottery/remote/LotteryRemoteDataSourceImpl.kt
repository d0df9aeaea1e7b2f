/*
 * Fetches lottery drawings over the network: the service call runs inside awaitResponse, and its
 * result is then mapped item by item to domain Drawing objects.
 */
package com.lorsator.data.wrapper.lottery.remote

import com.lorsator.data.core.network.awaitResponse
import com.lorsator.data.lottery.remote.LotteryRemoteDataSource
import com.lorsator.data.lottery.remote.network.LotteryService
import com.lorsator.domain.lottery.models.Drawing
import com.lorsator.domain.lottery.models.LotteryPrice

internal class LotteryRemoteDataSourceImpl(
    private val lotteryService: LotteryService
) : LotteryRemoteDataSource {

    override suspend fun fetchDrawings(
        lotteryIds: List<String>,
        currency: String,
        last: Int
    ): List<Drawing> {
        // Drawings keep the order of the response, so an empty response gives an empty list, and
        // any exception raised inside awaitResponse propagates to the caller.
        return awaitResponse {
            // The service takes lottery ids as an array, one query param each. An empty list sends
            // no ids.
            lotteryService.getDrawings(
                last = last,
                currency = currency,
                lotteryId = lotteryIds.toTypedArray()
            )
        }.map { it.toDrawing() }
    }

    override suspend fun fetchLotteryPrices(currency: String): List<LotteryPrice> {
        TODO("Not yet implemented")
    }
}
