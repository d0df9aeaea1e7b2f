/*
 * Serves product names cache-first: local storage is read first, and remote is fetched only when
 * that read returns an empty map.
 */
package com.lorsator.data.product

import androidx.annotation.WorkerThread
import com.lorsator.data.product.local.ProductLocalDataSource
import com.lorsator.data.product.remote.ProductRemoteDataSource
import com.lorsator.domain.product.ProductRepository

internal class ProductRepositoryImpl(
    private val productRemoteDataSource: ProductRemoteDataSource,
    private val productLocalDataSource: ProductLocalDataSource,
) : ProductRepository {

    @WorkerThread
    override suspend fun fetchProductNames(): Map<String, String> {
        val productNames = productLocalDataSource.getProductNames()
        // An empty local map counts as a miss, so a first call fetches remotely and later calls
        // read the stored names.
        return if (productNames.isNotEmpty()) {
            productNames
        } else {
            // The fetched map is saved before returning; an empty remote result is not saved, so
            // each later call fetches again.
            productRemoteDataSource.fetchProductNames().also {
                productLocalDataSource.setProductNames(it)
            }
        }
    }
}
