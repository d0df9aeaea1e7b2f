package com.lorsator.data.wrapper.core.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class BaseMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    /**
     * Migrates the data (shared preferences or room db) from the older version to the new one
     * @param database the database to write the new info
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // The schema changes run first, so the preference data can go into the tables and columns
        // this step creates.
        migrateDB(database)
        migrateSharedPreferences(database)
    }

    /**
     * This is also called on its own for fresh installs, against the latest schema rather than
     * this step's.
     */
    abstract fun migrateSharedPreferences(database: SupportSQLiteDatabase)

    abstract fun migrateDB(database: SupportSQLiteDatabase)
}
