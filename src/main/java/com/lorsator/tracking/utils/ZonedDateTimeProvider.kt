/*
 * Returns the current time in the system default zone through one shared object.
 */
package com.lorsator.tracking.utils

import java.time.ZonedDateTime

internal object ZonedDateTimeProvider {
    fun now(): ZonedDateTime = ZonedDateTime.now()
}
