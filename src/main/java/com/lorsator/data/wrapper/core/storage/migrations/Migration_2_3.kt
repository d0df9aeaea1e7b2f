/*
 * Adds a nullable trackingId column to tracking_info and fills it from a separate preferences
 * file, removing that preference afterward.
 */
package com.lorsator.data.wrapper.core.storage.migrations

import android.content.Context

import androidx.sqlite.db.SupportSQLiteDatabase

import com.lorsator.data.wrapper.core.ext.useStringAndRemove
import com.lorsator.data.wrapper.core.storage.preferences.OL_PREFERENCES_KEY_TRACKING_ID
import com.lorsator.data.wrapper.core.storage.preferences.OL_PREFERENCES_NAME

/**
 * Migration from shared preferences to a new column in the table
 */
class Migration_2_3(private val context: Context) : BaseMigration(2, 3) {

    override fun migrateDB(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            ALTER TABLE `tracking_info`
                ADD COLUMN `trackingId` TEXT""".trimIndent()
        )
    }

    override fun migrateSharedPreferences(database: SupportSQLiteDatabase) {
        // INSERT OR REPLACE on id 1 keeps the existing playerId through the subquery. When the
        // table is empty, the subquery yields null and row 1 is created with only the tracking id.
        // With more rows, the subquery takes whichever playerId SQLite returns first.
        context.getSharedPreferences(OL_PREFERENCES_NAME, Context.MODE_PRIVATE)!!
            .useStringAndRemove(OL_PREFERENCES_KEY_TRACKING_ID) { trackingId ->
                database.execSQL(
                    """
                    INSERT OR REPLACE INTO tracking_info (`id`, `playerId`, `trackingId`)
                        VALUES (
                            1,
                            (SELECT `playerId` FROM tracking_info),
                            ?
                        )
                """.trimIndent(),
                    arrayOf<Any>(trackingId)
                )
            }
    }
}
