/*
 * Room converter that stores LocalDate as its ISO text form; null or unparseable text reads back
 * as null instead of throwing.
 */
package com.lorsator.data.core.storage.database.converters

import androidx.room.TypeConverter
import java.time.LocalDate

internal class LocalDateConverter {

  @TypeConverter
  fun stringToLocalDate(string: String?): LocalDate? = runCatching { string?.let(LocalDate::parse) }.getOrNull()

  @TypeConverter
  fun localDateToString(localDate: LocalDate?): String? = localDate?.toString()
}
