/*
 * Converts between a product id and name pair and a stored product entity, stamping every entity
 * with the version given to the constructor.
 */
package com.lorsator.data.product.local.mappers

import com.lorsator.data.core.storage.database.EntityMapper
import com.lorsator.data.product.local.entities.ProductEntity

class ProductEntityMapper(private val appVersion: Int) : EntityMapper<Pair<String, String>, ProductEntity> {

    /**
     * toModel drops the version again, so a round trip keeps only the id and the name.
     */
    override fun toEntity(model: Pair<String, String>) =
        ProductEntity(productId = model.first,
            productName = model.second,
            version = appVersion)

    override fun toModel(entity: ProductEntity) =
        Pair(entity.productId, entity.productName)
}
