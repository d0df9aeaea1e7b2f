package com.lorsator.app.deeplink

import android.net.Uri

/**
 * Central place for the tip engine deep link utilities
 */
object TipEngineDeepLinkUtils {

    // Query params
    const val QUERY_PARAM_TICKETS = "tickets"
    const val QUERY_PARAM_TICKET = "ticket"
    const val QUERY_PARAM_MEDIA_CODE = "mc"

    // Path
    const val PATH_LOTTERY_RESULTS = "results-winning-numbers"
    const val PATH_SHOPPING_CART = "shoppingcart"

    fun getUri(path: String, queryParams: Map<String, String> = mapOf()): Uri {
        return getUri(listOf(path), queryParams)
    }

    /**
     * No scheme or host is set, so the result is a relative URI: ["shoppingcart"] with {"mc" to
     * "x"} gives "/shoppingcart?mc=x". Segments and values are percent-encoded, and query order
     * follows map iteration order.
     */
    fun getUri(paths: List<String>, queryParams: Map<String, String> = mapOf()): Uri {
        val uri = Uri.Builder()
        paths.forEach {
            uri.appendPath(it)
        }
        queryParams.forEach {
            uri.appendQueryParameter(it.key, it.value)
        }
        return uri.build()
    }

    /**
     * Maps a lottery id to its tip engine path, or `null` if the lottery has none.
     */
    fun getLotteryPathOrNull(lotteryId: String): String? {
        // Exact, case-sensitive match; unknown ids return null.
        return when (lotteryId) {
            "german6aus49" -> "lotto-6-aus-49"
            "powerBall" -> "powerball"
            "megaMillions" -> "megamillions"
            "lotto5" -> "lottox5"
            "euroMillionsPlus" -> "millionaire"
            "irishLotto" -> "irish-lottery"
            else -> null
        }
    }
}
