/*
 * Fetches game and lottery product names at the same time and merges them into one map, dropping
 * any entry whose name is null.
 */
package com.lorsator.data.product.remote

import com.lorsator.data.core.network.awaitResponse
import com.lorsator.data.product.remote.network.ProductService
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ProductRemoteDataSourceImpl(private val productService: ProductService) : ProductRemoteDataSource {

    /**
     * coroutineScope makes both async requests children of this call, so if either one fails the
     * other is cancelled and the error is rethrown here.
     */
    override suspend fun fetchProductNames() = coroutineScope {
        val gameProductNamesDeferred = async { awaitResponse { productService.getProductNamesGames() } }
        val lotteryProductNamesDeferred = async { awaitResponse { productService.getProductNamesLottery() } }

        combineMaps(gameProductNamesDeferred.await(), lotteryProductNamesDeferred.await())
    }

    private fun combineMaps(gameProductNames: Map<String, String?>, lotteryProductNames: Map<String, String?>): Map<String, String> {
        val validGameProductNames = gameProductNames.filterValues { it != null }
        val validLotteryProductNames = lotteryProductNames.filterValues { it != null }

        // The cast holds because null values were filtered out; on a duplicate key the lottery
        // name wins, so {a=x} + {a=y} gives {a=y}.
        @Suppress("UNCHECKED_CAST")
        return (validGameProductNames + validLotteryProductNames) as Map<String, String>
    }
}
