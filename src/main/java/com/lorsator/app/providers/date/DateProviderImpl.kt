/*
 * Formats date-times for display by building java.time formatters from string resources or fixed
 * patterns, converting the value to the requested zone first. The am/pm marker is split out of
 * each pattern and printed from fixed lowercase text, and English day-of-month suffixes are fed
 * into the long and short resource patterns. drawingFormat chooses among countdown, tomorrow,
 * date-time and long-date texts by comparing local dates in the target zone and the drawing's
 * state.
 */
package com.lorsator.app.providers.date

import android.content.res.Resources
import com.lorsator.app.R
import com.lorsator.domain.lottery.models.Drawing
import com.lorsator.domain.lottery.models.DrawingState
import com.lorsator.domain.wrapper.InstantProvider
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField
import java.time.temporal.ChronoUnit.DAYS
import java.time.temporal.ChronoUnit.HOURS
import java.time.temporal.ChronoUnit.MINUTES
import java.util.Locale

internal class DateProviderImpl(
    private val resources: Resources
) : DateProvider {

    override fun dateTimeFormat(
        zonedDateTime: ZonedDateTime,
        zoneId: ZoneId,
        locale: Locale
    ): String {
        // Splitting on the am/pm pattern letter leaves the text before its first occurrence in the
        // first piece and the text after its last in the last piece; a pattern without that letter
        // gives one piece, used as is.
        val dateTimeFormatPattern = resources.getString(R.string.date_format_date_time).split(AM_PM_FORMAT_PATTERN)
        val dateTimeFormatterBuilder = DateTimeFormatterBuilder().apply {
            appendPattern(dateTimeFormatPattern.first())
            if (dateTimeFormatPattern.size > 1) {
                // AM/PM text comes from a fixed map instead of the locale.
                appendText(ChronoField.AMPM_OF_DAY, AM_PM_FORMAT_MAP)
                appendPattern(dateTimeFormatPattern.last())
            }
        }

        return zonedDateTime
            .withZoneSameInstant(zoneId)
            .format(dateTimeFormatterBuilder.toFormatter(locale))
    }

    override fun timeFormat(
        zonedDateTime: ZonedDateTime,
        zoneId: ZoneId,
        locale: Locale
    ): String {
        // For h:mma this gives h:mm and an empty tail, so 14:05 is printed as 2:05pm.
        val timeFormatPattern = TIME_PATTERN.split(AM_PM_FORMAT_PATTERN)
        val timeFormatterBuilder = DateTimeFormatterBuilder().apply {
            appendPattern(timeFormatPattern.first())
            if (timeFormatPattern.size > 1) {
                // AM/PM text comes from a fixed map instead of the locale.
                appendText(ChronoField.AMPM_OF_DAY, AM_PM_FORMAT_MAP)
                appendPattern(timeFormatPattern.last())
            }
        }

        return zonedDateTime
            .withZoneSameInstant(zoneId)
            .format(timeFormatterBuilder.toFormatter(locale))
    }

    override fun longFormat(
        zonedDateTime: ZonedDateTime,
        zoneId: ZoneId,
        locale: Locale
    ): String {
        // The ordinal comes from the day in the target zone, so a value near midnight gets the
        // suffix of the day actually shown; it is passed into the resource pattern as a format
        // argument.
        val dateFormatPattern = resources.getString(R.string.date_format_long, getDayOrdinal(zonedDateTime.withZoneSameInstant(zoneId).dayOfMonth, locale))
        val dateFormatter = DateTimeFormatter.ofPattern(dateFormatPattern, locale)

        // Any apostrophe left in the formatted text is stripped.
        return zonedDateTime
            .withZoneSameInstant(zoneId)
            .format(dateFormatter)
            .replace("'", "")
    }

    override fun shortFormat(
        zonedDateTime: ZonedDateTime,
        zoneId: ZoneId,
        locale: Locale
    ): String {
        val dateFormatPattern = resources.getString(R.string.date_format_short, getDayOrdinal(zonedDateTime.withZoneSameInstant(zoneId).dayOfMonth, locale))
        val dateFormatter = DateTimeFormatter.ofPattern(dateFormatPattern, locale)

        return zonedDateTime
            .withZoneSameInstant(zoneId)
            .format(dateFormatter)
            .replace("'", "")
    }

    override fun drawingFormat(
        drawing: Drawing,
        zoneId: ZoneId,
        locale: Locale
    ): String {
        // The current instant is read once and shifted to the target zone, so every comparison
        // below uses the same moment.
        val now: ZonedDateTime = InstantProvider.now().atZone(ZoneOffset.UTC).withZoneSameInstant(zoneId)
        val closingDate: LocalDate = drawing.closingDateTime.withZoneSameInstant(zoneId).toLocalDate()
        val currentDate: LocalDate = now.toLocalDate()

        return when {
            closingDate.isEqual(currentDate) -> {
                // Closes today: show the remaining time.
                val hoursBetweenClosingDateTime = HOURS.between(now, drawing.closingDateTime)
                // HOURS.between truncates to whole hours and the modulo keeps only the minutes
                // past them: now 10:15 and closing 12:50 gives 2h 35m; if closing has already
                // passed today, the numbers come out zero or negative.
                val minutesBetweenClosingDateTime = MINUTES.between(now, drawing.closingDateTime) % 60
                resources.getString(R.string.draw_date_next_draw_today, "${hoursBetweenClosingDateTime}h ${minutesBetweenClosingDateTime}m")
            } else -> if (drawing.state == DrawingState.IN_PLAY) {
                val drawingDate = drawing.drawingDateTime.withZoneSameInstant(zoneId).toLocalDate()
                // Only a drawing exactly one calendar day ahead counts as tomorrow and shows just
                // its time; any other day shows date and time.
                if (DAYS.between(currentDate, drawingDate) == 1L) {
                    resources.getString(R.string.draw_date_next_draw_tomorrow, timeFormat(drawing.drawingDateTime, zoneId, locale))
                } else {
                    resources.getString(R.string.draw_date_next_draw_default, dateTimeFormat(drawing.drawingDateTime, zoneId, locale))
                }
            } else {
                // Drawings not in play use the long date without a time.
                resources.getString(R.string.draw_date_default, longFormat(drawing.drawingDateTime, zoneId, locale))
            }
        }
    }

    /**
     * Returns the English suffix for a day of month, or an empty string for any other language; a
     * day outside 1..31 makes require throw IllegalArgumentException.
     */
    fun getDayOrdinal(day: Int, locale: Locale): String {
        require(day in 1..31)
        val mod10 = day % 10
        return if (locale.language != Locale.ENGLISH.language) {
            ""
        } else {
            when {
                // 11, 12 and 13 are checked first because their last digit would otherwise give
                // st, nd, rd; 21 gives st, 22 nd, 23 rd.
                day in 11..13 -> DAY_ORDINAL_COMMON
                mod10 == 1 -> DAY_ORDINAL_FIRST
                mod10 == 2 -> DAY_ORDINAL_SECOND
                mod10 == 3 -> DAY_ORDINAL_THIRD
                else -> DAY_ORDINAL_COMMON
            }
        }
    }
}
