/*
 * Creates the available_update table with id, version code, app link and force-update flag
 * columns; preferences are untouched.
 */
package com.lorsator.data.wrapper.core.storage.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_4_5 : BaseMigration(4, 5) {

    /**
     * forceUpdate is INTEGER because SQLite has no boolean type; Room stores booleans as 0 or 1.
     */
    override fun migrateDB(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            CREATE TABLE `available_update` (
                `id` INTEGER NOT NULL PRIMARY KEY,
                `versionCode` INTEGER NOT NULL,
                `appLink` TEXT NOT NULL,
                `forceUpdate` INTEGER NOT NULL
            )""".trimIndent()
        )
    }

    override fun migrateSharedPreferences(database: SupportSQLiteDatabase) {
        // Nothing to do
    }
}
