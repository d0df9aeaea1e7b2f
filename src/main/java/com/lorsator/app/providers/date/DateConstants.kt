/*
 * Shared pattern pieces and fixed strings for formatting times with lowercase am/pm and English
 * day ordinals.
 */
package com.lorsator.app.providers.date

const val AM_PM_FORMAT_PATTERN = "a"
val AM_PM_FORMAT_MAP = mapOf(0L to "am", 1L to "pm")

const val TIME_PATTERN = "h:mm${AM_PM_FORMAT_PATTERN}"

const val DAY_ORDINAL_FIRST = "st"
const val DAY_ORDINAL_SECOND = "nd"
const val DAY_ORDINAL_THIRD = "rd"
const val DAY_ORDINAL_COMMON = "th"
