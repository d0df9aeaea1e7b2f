/*
 * Defines the Room database that holds product entities, exposes its DAO, and builds instances
 * whose file name is the given prefix plus a product suffix.
 */
package com.lorsator.data.product.local.storage

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.lorsator.data.product.local.entities.ProductEntity
import com.lorsator.data.product.local.storage.dao.ProductDao

@Database(entities = [ProductEntity::class], version = ProductDatabase.DB_VERSION)
abstract class ProductDatabase : RoomDatabase() {
    abstract fun productDao(): ProductDao

    companion object {
        const val DB_VERSION = 1

        /**
         * For example, the prefix "main" gives a database file named "main.product".
         */
        fun createInstance(context: Context, databasePrefix: String): ProductDatabase =
            Room.databaseBuilder(context, ProductDatabase::class.java, "$databasePrefix.product")
                .build()
    }
}
