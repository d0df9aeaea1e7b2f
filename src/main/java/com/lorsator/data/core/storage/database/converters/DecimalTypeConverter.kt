/*
 * Room type converter that stores Decimal values as text, reading them back through
 * toDecimalOrNull; null passes through as null both ways.
 */
package com.lorsator.data.core.storage.database.converters

import androidx.room.TypeConverter
import com.lorsator.domain.core.models.Decimal
import com.lorsator.domain.core.models.toDecimalOrNull

class DecimalTypeConverter {

  @TypeConverter
  fun stringToDecimal(string: String?): Decimal? = string?.toDecimalOrNull()

  @TypeConverter
  fun decimalToString(decimal: Decimal?): String? = decimal?.toString()
}
