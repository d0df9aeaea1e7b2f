/*
 * Upgrades schema 1 to 2 by creating the calendar_lottery_events and configuration tables and
 * rebuilding tracking_info. It then moves calendar entries from a preference string set into the
 * new calendar table. Each entry is split on the DAO's delimiter into a lottery id and a numeric
 * event id, and malformed entries are dropped.
 */
package com.lorsator.data.wrapper.core.storage.migrations

import android.content.Context

import androidx.sqlite.db.SupportSQLiteDatabase

import com.lorsator.data.wrapper.calendar.local.storage.CalendarDao
import com.lorsator.data.wrapper.calendar.local.storage.CalendarLotteryEntity
import com.lorsator.data.wrapper.core.ext.useStringSetAndRemove
import com.lorsator.data.wrapper.core.storage.preferences.APP_PREFERENCES_KEY_CALENDAR_EVENTS
import com.lorsator.data.wrapper.core.storage.preferences.APP_PREFERENCES_NAME

/**
 * Migration of the calendar events from the shared preferences to the db and add the configuration table
 */
class Migration_1_2(private val context: Context) : BaseMigration(1, 2) {

    override fun migrateDB(database: SupportSQLiteDatabase) {
        // eventId is the primary key, so each event id maps to exactly one lottery id.
        database.execSQL(
            """
            CREATE TABLE `calendar_lottery_events` (
                `lotteryId` TEXT NOT NULL,
                `eventId` INTEGER NOT NULL PRIMARY KEY
                )
            """.trimIndent()
        )

        // Every column is NOT NULL except the review settings, so a configuration row can exist
        // without review values.
        database.execSQL(
            """
            CREATE TABLE `configuration` (
                `id` INTEGER NOT NULL PRIMARY KEY,
                `language` TEXT NOT NULL,
                `applicationId` TEXT NOT NULL,
                `url` TEXT NOT NULL,
                `locale` TEXT NOT NULL,
                `biometricAuthenticationEnabled` INTEGER NOT NULL,
                `reviewConfiguration_afterGameWin` INTEGER,
                `reviewConfiguration_afterScratchcardWin` INTEGER,
                `reviewConfiguration_afterPurchase` INTEGER,
                `reviewConfiguration_timesAppActive` INTEGER,
                `reviewConfiguration_monthsToResetCounter` INTEGER
            )
            """.trimIndent()
        )

        // Recreate the tracking_info table with the current schema, keeping its rows
        database.execSQL(
            """ALTER TABLE `tracking_info` RENAME TO `tracking_info_old`""".trimIndent()
        )
        // SQLite cannot redefine existing columns in place, so the table is renamed, recreated
        // with the wanted schema and refilled.
        database.execSQL(
            """
            CREATE TABLE `tracking_info` (
                `id` INTEGER NOT NULL PRIMARY KEY,
                `playerId` TEXT
            )
            """.trimIndent()
        )
        // Rows are copied before the old table is dropped; dropping first would lose the player id
        // stored by the previous step.
        database.execSQL(
            """
                INSERT INTO `tracking_info` (`id`, `playerId`)
                    SELECT `id`, `playerId` FROM `tracking_info_old`
            """.trimIndent()
        )
        // Dropping the renamed copy leaves only the tables this version declares.
        database.execSQL(
            """DROP TABLE `tracking_info_old` """
        )
    }

    /**
     * An entry splitting into lotteryId and "42" becomes lotteryId with eventId 42. Entries with a
     * blank lottery part, a non-numeric event part, or anything but two parts (including extra
     * delimiters) are skipped. The preference key is removed only after every insert has run.
     */
    override fun migrateSharedPreferences(database: SupportSQLiteDatabase) {
        context.getSharedPreferences(APP_PREFERENCES_NAME, Context.MODE_PRIVATE)!!
            .useStringSetAndRemove(APP_PREFERENCES_KEY_CALENDAR_EVENTS) { calendarEvents ->
                calendarEvents
                    .map { it.split(CalendarDao.SHARED_PREFERENCES_DELIMITER) }
                    .filter { it.size == 2 && it[0].isNotBlank() && it[1].toLongOrNull() != null }
                    .map { CalendarLotteryEntity(it[1].toLong(), it[0]) }
                    .forEach {
                        // Values are bound as parameters, so lottery ids go in as plain text
                        // whatever characters they contain.
                        database.execSQL(
                            """
                    INSERT INTO `calendar_lottery_events` (`lotteryId`, `eventId`)
                        VALUES (?, ?)
                """.trimIndent(),
                            arrayOf<Any>(it.lotteryId, it.eventId)
                        )
                    }
            }
    }
}
