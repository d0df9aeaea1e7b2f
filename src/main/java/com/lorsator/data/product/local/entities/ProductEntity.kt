/*
 * Defines the Room table row for one product name, keyed by productId, together with the version
 * it was saved under.
 */
package com.lorsator.data.product.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Represents product entity
 */
@Entity(tableName = ProductEntity.TABLE_NAME)
data class ProductEntity(
    /** product id */
    @PrimaryKey @ColumnInfo(name = "productId")
    val productId: String,

    @ColumnInfo(name = "productName")
    val productName: String,

    @ColumnInfo(name = "version")
    val version: Int,
) {

    companion object {
        const val TABLE_NAME = "productNames"
    }
}
