/*
 * Room DAO for the productNames table: replace swaps out the whole table inside one transaction,
 * and reads return only rows with the version asked for.
 */
package com.lorsator.data.product.local.storage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.lorsator.data.product.local.entities.ProductEntity

@Dao
abstract class ProductDao {

    companion object {
        /**
         * This deletes rows of every version, not only the current one.
         */
        private const val CLEAR_QUERY = "DELETE FROM productNames"
        private const val SELECT_QUERY_ALL = "SELECT * FROM productNames WHERE version = :version"
    }

    /**
     * The transaction makes clear and insert one unit, so a failed insert rolls back the delete
     * and the old rows stay.
     */
    @Transaction
    open fun replace(entities: List<ProductEntity>) {
        clear()
        insert(entities)
    }

    @Query(SELECT_QUERY_ALL)
    abstract suspend fun getProductEntities(version: Int): List<ProductEntity>

    @Insert
    internal abstract fun insert(entities: List<ProductEntity>)

    @Query(CLEAR_QUERY)
    internal abstract fun clear()
}
