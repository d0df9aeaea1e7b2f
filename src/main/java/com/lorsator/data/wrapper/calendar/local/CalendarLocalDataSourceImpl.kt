/*
 * For each draw date of a lottery event, it inserts a weekly repeating calendar event and a
 * reminder through the content resolver, then stores one event-to-lottery link per event in the
 * DAO. Reading back checks those links against the calendar, prunes the stale ones and returns the
 * lottery ids that remain. Reminder times are worked out in the system's current UTC offset.
 */
package com.lorsator.data.wrapper.calendar.local

import android.content.ContentValues
import android.graphics.Color
import android.provider.CalendarContract
import com.lorsator.data.wrapper.calendar.local.calendar.CalendarContentResolver
import com.lorsator.data.wrapper.calendar.local.storage.CalendarDao
import com.lorsator.data.wrapper.calendar.local.storage.CalendarLotteryEntity
import com.lorsator.domain.core.exceptions.ParseException
import com.lorsator.domain.wrapper.calendar.models.LotteryCalendarEvent
import com.lorsator.domain.wrapper.configuration.models.Configuration
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import kotlin.ranges.IntRange

class CalendarLocalDataSourceImpl(
    private val calendarContentResolver: CalendarContentResolver,
    private val calendarDao: CalendarDao,
) : CalendarLocalDataSource {

    @Throws(ParseException::class)
    override fun addLotteryCalendarEvent(
        lotteryCalendarEvent: LotteryCalendarEvent,
        configuration: Configuration
    ) {
        val calendarId = calendarContentResolver.getPrimaryCalendarId()
        val calendarLotteryEntities: MutableList<CalendarLotteryEntity> = mutableListOf()

        // Each draw date is converted to Long and used as the event start in epoch milliseconds.
        // The event id returned by the insert links both the reminder and the stored entity.
        lotteryCalendarEvent.drawDates.forEach { drawDate ->

            val contentValues = createCalendarEventValues(
                calendarId,
                drawDate.toLong(),
                lotteryCalendarEvent,
                configuration
            )
            val eventId = calendarContentResolver.addEvent(contentValues)
            val reminderValues = createReminderValues(eventId, drawDate.toLong())
            calendarContentResolver.addReminder(reminderValues)
            val calendarLotteryEntity =
                CalendarLotteryEntity(eventId = eventId, lotteryId = lotteryCalendarEvent.id)
            calendarLotteryEntities.add(calendarLotteryEntity)
        }
        // Links are saved in one batch after all inserts. If an insert throws ParseException
        // partway through, the events already added stay in the calendar, but none of their links
        // are stored.
        calendarDao.addCalendarLotteryEntities(calendarLotteryEntities)
    }

    override fun getCurrentCalendarLotteryIds(): List<String> {
        val calendarLotteryEntities = calendarDao.getCalendarLotteryEntities()
        val currentEntities = calendarLotteryEntities.filter {
            calendarContentResolver.eventExistsInOneYear(it.eventId)
        }
        // The DAO is written only when the filter removed at least one entity, so a link is
        // dropped once its event has no instance in the coming year.
        if (calendarLotteryEntities != currentEntities) {
            calendarDao.replaceCalendarLotteryEntities(currentEntities)
        }

        // Several draw dates of one lottery give several entities, so distinct collapses them to a
        // single id per lottery.
        return currentEntities.map { it.lotteryId }.distinct()
    }

    fun createCalendarEventValues(
        calendarId: Int,
        startTime: Long,
        lotteryCalendarEvent: LotteryCalendarEvent,
        configuration: Configuration
    ) = ContentValues().apply {
        // A calendar id of zero or less throws IllegalArgumentException before any value is set.
        require(calendarId > 0)
        put(CalendarContract.Events.DTSTART, startTime)
        put(CalendarContract.Events.DTEND, startTime + EVENT_DURATION)
        put(CalendarContract.Events.EVENT_TIMEZONE, ZoneOffset.UTC.id)
        put(CalendarContract.Events.TITLE, lotteryCalendarEvent.name)
        put(CalendarContract.Events.EVENT_COLOR, Color.GREEN)
        put(
            CalendarContract.Events.DESCRIPTION,
            getEventUrl(configuration.url, lotteryCalendarEvent)
        )
        // Each draw date becomes a weekly series of 52 occurrences, which spans the same one-year
        // window that the existence check later queries.
        put(CalendarContract.Events.RRULE, RECURRENCE_RULE_EVENT)
        put(CalendarContract.Events.CALENDAR_ID, calendarId)
    }

    private fun getEventUrl(
        serverUrl: String,
        lotteryCalendarEvent: LotteryCalendarEvent
    ) = "$serverUrl/${lotteryCalendarEvent.path}?trck6=app_wrapper.android.mobileCalendar_${lotteryCalendarEvent.id}"

    fun createReminderValues(
        eventId: Long,
        timestamp: Long
    ) = ContentValues().apply {
        put(CalendarContract.Reminders.EVENT_ID, eventId)
        put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        put(CalendarContract.Reminders.MINUTES, getDrawReminderMinutes(timestamp))
    }

    private fun getDrawReminderMinutes(timestamp: Long): Long {
        //yesterday 18h or 12h default timezone
        val drawDateInDefaultZone =
            OffsetDateTime.ofInstant(
                Instant.ofEpochMilli(timestamp),
                ZoneOffset.UTC
            )
                .withOffsetSameInstant(OffsetDateTime.now().offset)
                .withSecond(0)
                .withNano(0)

        // The reminder fires the day before the draw: at 12:00 for draws from midnight up to
        // exactly 14:00, otherwise at 18:00. A draw at 20:30 gives 18:00 the previous day, which
        // is 1590 minutes earlier. A draw at 14:15 fails the minute check and also gets 18:00,
        // giving 1215 minutes.
        val drawDateDefaultHour = drawDateInDefaultZone.plusDays(-1)
            .withHour(
                if (drawDateInDefaultZone.hour in MORNING_HOURS_RANGE && (drawDateInDefaultZone.hour != MORNING_HOURS_RANGE.last || drawDateInDefaultZone.minute == 0)) {
                    ALARM_HOUR_MORNING
                } else {
                    ALARM_HOUR_AFTERNOON
                }
            )
            .withMinute(0)
            .withSecond(0)
            .withNano(0)

        // Seconds were cleared on the draw time above, so the minute count comes out exact.
        return ChronoUnit.MINUTES.between(drawDateDefaultHour, drawDateInDefaultZone)
    }


    companion object {
        val EVENT_DURATION = TimeUnit.HOURS.toMillis(1)
        const val RECURRENCE_RULE_EVENT = "FREQ=WEEKLY;COUNT=52"
        const val ALARM_HOUR_MORNING = 12
        const val ALARM_HOUR_AFTERNOON = 18
        val MORNING_HOURS_RANGE = IntRange(0, 14)
    }
}
