package com.lorsator.domain.product

/**
 * Keys have the form "<prefix>_<productId>", as read by getGameNameById and getLotteryNameById.
 */
interface ProductRepository {

    /**
     * Fetches the product names.
     *
     * @return Map<String, String> Map of prefixed product ids to product names
     */
    suspend fun fetchProductNames(): Map<String, String>
}
