/*
 * Imports a stored player id from app preferences into tracking_info as row 1; the schema step
 * does nothing.
 */
package com.lorsator.data.wrapper.core.storage.migrations

import android.content.Context

import androidx.sqlite.db.SupportSQLiteDatabase

import com.lorsator.data.wrapper.core.ext.useStringAndRemove
import com.lorsator.data.wrapper.core.storage.preferences.APP_PREFERENCES_KEY_PLAYER_ID
import com.lorsator.data.wrapper.core.storage.preferences.APP_PREFERENCES_NAME

/**
 * Migration from the shared preferences to the tracking info table
 */
class Migration_0_1(private val context: Context) : BaseMigration(0, 1) {

    override fun migrateDB(database: SupportSQLiteDatabase) {
        // Nothing to do
    }

    override fun migrateSharedPreferences(database: SupportSQLiteDatabase) {
        // The key is removed only after the insert succeeds. On a fresh install the callback runs
        // this against the current tracking_info, so any column not named here must accept null or
        // have a default.
        context.getSharedPreferences(APP_PREFERENCES_NAME, Context.MODE_PRIVATE)!!
            .useStringAndRemove(APP_PREFERENCES_KEY_PLAYER_ID) { playerId ->
                val sql = "INSERT INTO tracking_info (id, playerId)  VALUES(1, ?)"
                database.execSQL(sql, arrayOf<Any>(playerId))
            }
    }
}
