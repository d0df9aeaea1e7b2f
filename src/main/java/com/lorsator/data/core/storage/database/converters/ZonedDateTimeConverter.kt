/*
 * Room converter that stores ZonedDateTime as its toString text and parses it back; null or
 * unparseable strings yield null rather than an exception.
 */
package com.lorsator.data.core.storage.database.converters

import androidx.room.TypeConverter
import java.time.ZonedDateTime

internal class ZonedDateTimeConverter {

  @TypeConverter
  fun stringToZonedDateTime(string: String?): ZonedDateTime? =
    runCatching { string?.let(ZonedDateTime::parse) }.getOrNull()

  @TypeConverter
  fun zonedDateTimeToString(zonedDateTime: ZonedDateTime?): String? = zonedDateTime?.toString()
}
