package com.lorsator.data.lottery.remote.network

import com.lorsator.data.lottery.remote.network.responses.DrawingResponse
import com.lorsator.data.lottery.remote.network.responses.LotteryPriceResponse
import com.lorsator.domain.lottery.models.DrawingState
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Lottery service to fetch the lottery information
 *
 * Declares the endpoints relevant for fetching the information for this app
 */
internal interface LotteryService {
    /**
     * fetches the drawings depending on the parameters
     *
     * @param lotteryId selects the lottery of the drawing
     * @param currency in which currency the prices and jackpots are calculated
     * @param next amount of open drawings to include in the response
     * @param last amount of closed drawings to include in the response
     * @param state state of the drawing to include
     * @return [Response] with the information or an error response
     */
    @GET(PATH_DRAWINGS)
    suspend fun getDrawings(
        @Query(PARAM_NEXT) next: Int = 1,
        @Query(PARAM_LAST) last: Int,
        @Query(PARAM_STATE) state: String = DrawingState.CLOSED.toString(),
        @Query(PARAM_CURRENCY) currency: String,
        @Query(PARAM_LOTTERY) lotteryId: Array<String>
    ): Response<List<DrawingResponse>>

    /**
     * fetches the lotteries different prices that are available depending on the given currency
     *
     * @param currency in which currency the prices and jackpots are calculated
     * @return [Response] with the information or an error response
     */
    @GET(PATH_LOTTERY_PRICES)
    suspend fun getPrices(
        @Query(PARAM_CURRENCY) currency: String
    ): Response<List<LotteryPriceResponse>>

    companion object {

        // Paths have no leading slash, so Retrofit resolves them against the base URL and keeps
        // any path that base URL already has.
        const val PATH_DRAWINGS = "api/client/v1/drawings"
        // These names must match the server's query parameters exactly, because renaming a
        // constant changes the request that is sent.
        const val PARAM_NEXT = "next"
        const val PARAM_LAST = "last"
        const val PARAM_STATE = "state"
        const val PARAM_CURRENCY = "currency"
        // lotteryId is an Array, so Retrofit repeats this parameter once per id, e.g.
        // lottery=a&lottery=b.
        const val PARAM_LOTTERY = "lottery"

        const val PATH_LOTTERY_PRICES = "api/client/v1/prices"
    }
}
