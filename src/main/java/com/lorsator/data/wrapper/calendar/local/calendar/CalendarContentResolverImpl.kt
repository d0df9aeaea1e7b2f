/*
 * Wraps Android's ContentResolver for the calendar provider. Inserts return the id parsed from the
 * last segment of the returned URI. The existence check queries event instances over the next
 * year, and the primary calendar lookup falls back to a fixed id.
 */
package com.lorsator.data.wrapper.calendar.local.calendar

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.provider.CalendarContract
import com.lorsator.domain.core.exceptions.ParseException
import java.time.OffsetDateTime

class CalendarContentResolverImpl(
    private val contentResolver: ContentResolver,
) : CalendarContentResolver {

    @Throws(ParseException::class)
    override fun addEvent(contentValues: ContentValues): Long {
        // A null URI from the provider, meaning nothing was inserted, surfaces as ParseException.
        return contentResolver.insert(CalendarContract.Events.CONTENT_URI, contentValues)?.lastPathSegment?.toLong() ?: throw ParseException()
    }

    @Throws(ParseException::class)
    override fun addReminder(contentValues: ContentValues): Long {
        return contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, contentValues)?.lastPathSegment?.toLong() ?: throw ParseException()
    }

    @SuppressLint("Range")
    override fun eventExistsInOneYear(eventId: Long): Boolean {
        val projection = arrayOf(CalendarContract.Instances.EVENT_ID)
        val startDate = OffsetDateTime.now()
        val whereClause =
            "${CalendarContract.Instances.EVENT_ID} = ?"
        val whereArgs = arrayOf(eventId.toString())
        val uriBuilder = CalendarContract.Instances.CONTENT_URI.buildUpon()
        // The Instances URI takes the window start and end as appended millisecond path segments,
        // here now and one year from now, so only occurrences inside that year are counted.
        ContentUris.appendId(uriBuilder, startDate.toInstant().toEpochMilli())
        ContentUris.appendId(uriBuilder, startDate.plusYears(1).toInstant().toEpochMilli())
        contentResolver.query(uriBuilder.build(), projection, whereClause, whereArgs, null)?.use { cursor ->
            return cursor.count > 0
        }
        // A null cursor counts as no instance, so getCurrentCalendarLotteryIds prunes that event's
        // link.
        return false
    }

    @SuppressLint("Range")
    override fun getPrimaryCalendarId(): Int {
        // Run query; any failure falls back to the default calendar
        val projection = arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME
        )
        val filter = "${CalendarContract.Calendars.VISIBLE}=1 AND ${CalendarContract.Calendars.IS_PRIMARY}=1"
        val result = runCatching {
            val cursor =
                contentResolver.query(CalendarContract.Calendars.CONTENT_URI, projection, filter, null, "${CalendarContract.Calendars._ID} ASC")
            // Rows come sorted by ascending id, so with several visible primary calendars the
            // lowest id wins. An empty result yields null, which falls through to the default.
            cursor?.use { c ->
                if (c.moveToFirst()) c.getInt(0) else null
            }
        }.getOrNull()
        return result ?: DEFAULT_CALENDAR_ID
    }

    companion object {
        const val DEFAULT_CALENDAR_ID = 1
    }
}
