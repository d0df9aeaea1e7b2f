/*
 * Room row that maps a calendar event id, the primary key, to a lottery id string.
 */
package com.lorsator.data.wrapper.calendar.local.storage

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = CalendarLotteryEntity.TABLE_NAME)
data class CalendarLotteryEntity(
    @PrimaryKey
    val eventId: Long,
    val lotteryId: String
) {
    companion object {
        const val TABLE_NAME = "calendar_lottery_events"
    }
}
