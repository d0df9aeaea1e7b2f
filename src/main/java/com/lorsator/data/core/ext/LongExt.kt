/*
 * Converts Long values into money decimals and zoned timestamps.
 */
package com.lorsator.data.core.ext

import com.lorsator.domain.core.models.Decimal
import com.lorsator.domain.core.models.toDecimal
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * Treats the Long as hundredths, so 1999 becomes 19.99, passing through a Double on the way.
 */
fun Long.asCurrencyDecimal(): Decimal = toDouble().div(100.0).toDecimal()

/**
 * Reads the value as milliseconds since the epoch and shows it in UTC unless another zone is
 * given.
 */
fun Long.toZonedDateTime(zoneId: ZoneId = ZoneOffset.UTC): ZonedDateTime {
  return ZonedDateTime.ofInstant(Instant.ofEpochMilli(this), zoneId)
}
