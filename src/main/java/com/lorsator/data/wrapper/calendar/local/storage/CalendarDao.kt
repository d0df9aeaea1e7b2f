/*
 * Room access to the calendar lottery table: it reads all rows, inserts rows while ignoring
 * primary-key conflicts, and deletes every row. The replace method runs the delete and the insert
 * together in one transaction.
 */
package com.lorsator.data.wrapper.calendar.local.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
abstract class CalendarDao {
    @Query(SELECT_QUERY)
    abstract fun getCalendarLotteryEntities(): List<CalendarLotteryEntity>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun addCalendarLotteryEntities(calendarLotteryEntities: List<CalendarLotteryEntity>)

    @Query(CLEAR_QUERY)
    abstract fun clear()

    /**
     * Clear and insert run in one transaction, so the old rows are not lost without the new ones
     * being written. Under IGNORE, a repeated eventId keeps only the first row.
     */
    @Transaction
    open fun replaceCalendarLotteryEntities(calendarLotteryEntities: List<CalendarLotteryEntity>) {
        clear()
        addCalendarLotteryEntities(calendarLotteryEntities)
    }

    companion object {
        const val SHARED_PREFERENCES_DELIMITER = "*:*"

        const val SELECT_QUERY =
            "SELECT * FROM ${CalendarLotteryEntity.TABLE_NAME}"

        const val CLEAR_QUERY =
            "DELETE FROM ${CalendarLotteryEntity.TABLE_NAME}"
    }
}
