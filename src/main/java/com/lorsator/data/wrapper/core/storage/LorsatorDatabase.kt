/*
 * Declares the Room database over configuration, tracking and calendar tables at schema version 7,
 * upgraded by hand-written BaseMigration steps from 0 to 5 and by Room auto-migrations from 5 to
 * 7. The same migration array goes to Room for upgrades and to LorsatorDatabaseCallback. On a
 * fresh install, the callback replays each step's preference import, so data still in shared
 * preferences reaches the new tables.
 */
package com.lorsator.data.wrapper.core.storage

import android.content.Context

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.lorsator.data.wrapper.calendar.local.storage.CalendarDao
import com.lorsator.data.wrapper.calendar.local.storage.CalendarLotteryEntity
import com.lorsator.data.wrapper.configuration.local.storage.ConfigurationDao
import com.lorsator.data.wrapper.configuration.local.entities.ConfigurationEntity
import com.lorsator.data.wrapper.core.storage.migrations.BaseMigration
import com.lorsator.data.wrapper.core.storage.migrations.Migration_0_1
import com.lorsator.data.wrapper.core.storage.migrations.Migration_1_2
import com.lorsator.data.wrapper.core.storage.migrations.Migration_2_3
import com.lorsator.data.wrapper.core.storage.migrations.Migration_3_4
import com.lorsator.data.wrapper.core.storage.migrations.Migration_4_5
import com.lorsator.data.wrapper.core.storage.migrations.Migration_5_6
import com.lorsator.data.wrapper.core.storage.migrations.Migration_6_7
import com.lorsator.data.wrapper.tracking.local.storage.TrackingDao
import com.lorsator.data.wrapper.tracking.local.storage.TrackingInfoEntity

@Database(
    entities = [
        ConfigurationEntity::class,
        TrackingInfoEntity::class,
        CalendarLotteryEntity::class,
    ],
    autoMigrations = [
        AutoMigration(from = 5, to = 6, spec = Migration_5_6::class),
        AutoMigration(from = 6, to = 7, spec = Migration_6_7::class),
    ],
    version = LorsatorDatabase.DB_VERSION
)
abstract class LorsatorDatabase : RoomDatabase() {

    internal abstract fun configurationDao(): ConfigurationDao

    abstract fun trackingDao(): TrackingDao

    abstract fun calendarDao(): CalendarDao

    companion object {
        /**
         * Raise this only together with a new migration or AutoMigration entry; Room refuses to
         * open an older file when no path reaches this version.
         */
        const val DB_VERSION = 7

        fun createInstance(
            context: Context,
            databaseName: String
        ): LorsatorDatabase {
            val migrations = createMigrations(context)
            return Room.databaseBuilder(
                context,
                LorsatorDatabase::class.java,
                databaseName
            ).addMigrations(*migrations).addCallback(LorsatorDatabaseCallback(migrations)).build()
        }

        /**
         * Room picks upgrade steps by their versions, so a file at version 2 runs 2_3, 3_4 and
         * 4_5, then both auto-migrations. The callback instead walks this array in order.
         */
        private fun createMigrations(context: Context): Array<BaseMigration> {
            return arrayOf(
                Migration_0_1(context),
                Migration_1_2(context),
                Migration_2_3(context),
                Migration_3_4(),
                Migration_4_5(),
            )
        }
    }
}
