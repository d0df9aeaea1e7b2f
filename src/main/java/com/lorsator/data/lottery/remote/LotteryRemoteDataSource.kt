/*
 * Declares the remote contract for fetching drawings and lottery prices as domain models in a
 * requested currency.
 */
package com.lorsator.data.lottery.remote

import com.lorsator.domain.lottery.models.Drawing
import com.lorsator.domain.lottery.models.LotteryPrice

interface LotteryRemoteDataSource {

    suspend fun fetchDrawings(lotteryIds: List<String>, currency: String, last: Int): List<Drawing>

    suspend fun fetchLotteryPrices(currency: String): List<LotteryPrice>
}
