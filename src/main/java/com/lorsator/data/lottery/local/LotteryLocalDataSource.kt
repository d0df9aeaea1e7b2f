/*
 * Local storage contract for lottery drawings and prices, offering one-shot suspend reads, a Flow
 * variant for observing drawings, and bulk writes.
 */
package com.lorsator.data.lottery.local

import com.lorsator.domain.lottery.models.Drawing
import com.lorsator.domain.lottery.models.DrawingState
import com.lorsator.domain.lottery.models.LotteryPrice

import kotlinx.coroutines.flow.Flow

internal interface LotteryLocalDataSource {
  suspend fun getDrawings(lotteryIds: List<String>, states: List<DrawingState>): List<Drawing>
  fun getDrawingsAsFlow(lotteryIds: List<String>, states: List<DrawingState>): Flow<List<Drawing>>
  suspend fun getDrawing(drawingId: String): Drawing?
  suspend fun setDrawings(drawings: List<Drawing>)

  suspend fun setPrices(prices: List<LotteryPrice>)
  /**
   * The nullable result lets callers handle a lottery that has no stored price.
   */
  suspend fun getPrice(lotteryId: String): LotteryPrice?
}
