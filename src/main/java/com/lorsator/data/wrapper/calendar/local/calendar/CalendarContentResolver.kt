/*
 * Abstracts the calendar provider: inserting events and reminders and returning their new ids,
 * checking an event for upcoming instances, and finding the calendar to write to.
 */
package com.lorsator.data.wrapper.calendar.local.calendar

import android.content.ContentValues
import com.lorsator.domain.core.exceptions.ParseException

interface CalendarContentResolver {

    @Throws(ParseException::class)
    fun addEvent(contentValues: ContentValues): Long

    @Throws(ParseException::class)
    fun addReminder(contentValues: ContentValues): Long

    fun eventExistsInOneYear(eventId: Long): Boolean

    fun getPrimaryCalendarId(): Int
}
