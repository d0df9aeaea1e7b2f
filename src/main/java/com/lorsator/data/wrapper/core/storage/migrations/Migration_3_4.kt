package com.lorsator.data.wrapper.core.storage.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_3_4 : BaseMigration(3, 4) {

    /**
     * SQLite needs a default to add a NOT NULL column. The rows are deleted first, so none keeps
     * the empty market.
     */
    override fun migrateDB(database: SupportSQLiteDatabase) {
        // Delete the stored configurations before adding the market column
        database.execSQL("DELETE FROM `configuration`")
        database.execSQL(
            """
            ALTER TABLE `configuration`
                ADD COLUMN `market` TEXT NOT NULL DEFAULT ''""".trimIndent()
        )
    }

    override fun migrateSharedPreferences(database: SupportSQLiteDatabase) {
        // Nothing to do
    }
}
