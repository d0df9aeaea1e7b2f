/*
 * Declares the formatting operations that turn a zoned date-time or a lottery drawing into display
 * text, each shifted to a target zone and locale.
 */
package com.lorsator.app.providers.date

import com.lorsator.app.config.LocaleUtils
import com.lorsator.domain.lottery.models.Drawing
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale

/**
 * Defaults for zone and locale are evaluated on every call that omits them, and implementations
 * inherit them because overriding functions cannot declare default values of their own.
 */
interface DateProvider {

    fun dateTimeFormat(
        zonedDateTime: ZonedDateTime,
        zoneId: ZoneId = ZoneId.systemDefault(),
        locale: Locale = LocaleUtils.locale
    ): String

    fun timeFormat(
        zonedDateTime: ZonedDateTime,
        zoneId: ZoneId = ZoneId.systemDefault(),
        locale: Locale = LocaleUtils.locale
    ): String

    fun longFormat(
        zonedDateTime: ZonedDateTime,
        zoneId: ZoneId = ZoneId.systemDefault(),
        locale: Locale = LocaleUtils.locale
    ): String

    fun shortFormat(
        zonedDateTime: ZonedDateTime,
        zoneId: ZoneId = ZoneId.systemDefault(),
        locale: Locale = LocaleUtils.locale
    ): String

    fun drawingFormat(
        drawing: Drawing,
        zoneId: ZoneId = ZoneId.systemDefault(),
        locale: Locale = LocaleUtils.locale
    ): String
}
