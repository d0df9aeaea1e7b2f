/*
 * Stores product names through ProductDao, converting map entries to and from entities with a
 * mapper built with the app version.
 */
package com.lorsator.data.product.local

import com.lorsator.data.product.local.mappers.ProductEntityMapper
import com.lorsator.data.product.local.storage.dao.ProductDao
import timber.log.Timber

internal class ProductLocalDataSourceImpl(
    private val productsDao: ProductDao,
    private val appVersion: Int,
) : ProductLocalDataSource {

    private val mapper = ProductEntityMapper(appVersion)

    override suspend fun getProductNames(): Map<String, String> {
        // The DAO is queried with appVersion and the pairs are collected with toMap, so a repeated
        // key keeps its last pair.
        return productsDao.getProductEntities(appVersion).map { mapper.toModel(it) }.toMap()
    }

    override suspend fun setProductNames(products: Map<String, String>) {
        // An empty map is logged and skipped, so stored rows stay as they are.
        if (products.isEmpty()) {
            Timber.w("Trying to save in database an empty collection of product names")
            return
        }

        val entities = products.map { mapper.toEntity(it.toPair()) }
        productsDao.replace(entities)
    }
}
