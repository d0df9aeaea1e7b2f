/*
 * When Room creates a fresh database, runs only the preference-import half of each migration in
 * array order, since the tables already exist at the current schema.
 */
package com.lorsator.data.wrapper.core.storage

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.lorsator.data.wrapper.core.storage.migrations.BaseMigration

class LorsatorDatabaseCallback(private val migrations: Array<BaseMigration>) :
    RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        migrations.forEach {
            it.migrateSharedPreferences(db)
        }
    }
}
