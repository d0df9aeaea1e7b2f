/*
 * Serves lottery drawings to the domain layer by passing fetchDrawings requests to the injected
 * remote data source and returning its list unchanged.
 */
package com.lorsator.data.wrapper.lottery

import com.lorsator.data.lottery.remote.LotteryRemoteDataSource
import com.lorsator.domain.lottery.LotteryRepository
import com.lorsator.domain.lottery.models.Drawing
import com.lorsator.domain.lottery.models.DrawingState
import com.lorsator.domain.lottery.models.LotteryPrice
import kotlinx.coroutines.flow.Flow

internal class LotteryRepositoryImpl(
    private val lotteryRemoteDataSource: LotteryRemoteDataSource
) : LotteryRepository {

    override suspend fun fetchDrawings(
        lotteryIds: List<String>,
        currency: String,
        last: Int
    ): List<Drawing> {
        // The ids, currency and last count go through as given, so their meaning and limits are
        // set by the remote data source, and any exception it throws reaches the caller uncaught.
        return lotteryRemoteDataSource.fetchDrawings(lotteryIds, currency, last)
    }

    override fun getDrawingsAsFlow(
        lotteryIds: List<String>,
        states: List<DrawingState>
    ): Flow<List<Drawing>> {
        TODO("Not yet implemented")
    }

    override suspend fun getDrawingById(drawingId: String): Drawing {
        TODO("Not yet implemented")
    }

    override suspend fun fetchLotteryPrices(currency: String) {
        TODO("Not yet implemented")
    }

    override suspend fun getLotteryPriceByLotteryId(lotteryId: String): LotteryPrice {
        TODO("Not yet implemented")
    }
}
