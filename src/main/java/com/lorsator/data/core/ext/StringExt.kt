/*
 * Holds string helpers for base URLs and for parsing date-times that carry an offset.
 */
package com.lorsator.data.core.ext

import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME
import java.time.format.DateTimeFormatterBuilder
import java.util.Locale.ENGLISH

internal const val BASE_URL_SUFFIX = "/"

/**
 * Parses an ISO local date-time followed by an offset, which may be Z or a form such as +01.
 */
val DATE_TIME_PATTERN: DateTimeFormatter =
  DateTimeFormatterBuilder()
    .append(ISO_LOCAL_DATE_TIME)
    .appendPattern("X")
    .toFormatter(ENGLISH)

/**
 * Appends "/" only when it is missing, so "a/b" becomes "a/b/" and "a/b/" is left as it is.
 */
fun String.asSafeBaseUrl(): String =
  if (!endsWith(BASE_URL_SUFFIX)) this + BASE_URL_SUFFIX else this

fun String.toZonedDateTime(
  dateTimeFormatter: DateTimeFormatter = DATE_TIME_PATTERN
): ZonedDateTime =
  ZonedDateTime.parse(this, dateTimeFormatter)

/**
 * Uses the same full date-time-with-offset pattern by default and keeps only the date part.
 */
fun String.toLocalDate(
  dateTimeFormatter: DateTimeFormatter = DATE_TIME_PATTERN
): LocalDate =
  LocalDate.parse(this, dateTimeFormatter)
