/*
 * Retrofit service with two suspend GET calls fetching string-to-string name maps for games and
 * for lottery, returning the raw Response so callers can check status before reading the body.
 */
package com.lorsator.data.product.remote.network

import retrofit2.Response
import retrofit2.http.GET

interface ProductService {

    @GET(PATH_GAME_PRODUCT_NAMES)
    suspend fun getProductNamesGames(): Response<Map<String, String>>

    @GET(PATH_LOTTERY_PRODUCT_NAMES)
    suspend fun getProductNamesLottery(): Response<Map<String, String>>

    companion object {
        const val PATH_GAME_PRODUCT_NAMES =
            "api/client/v1/messages/games_gameName_"

        const val PATH_LOTTERY_PRODUCT_NAMES =
            "api/client/v1/messages/lottery_"
    }
}
