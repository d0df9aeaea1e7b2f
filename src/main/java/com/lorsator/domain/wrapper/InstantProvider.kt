/*
 * Returns the current Instant from the system clock on each call.
 */
package com.lorsator.domain.wrapper

import java.time.Instant

object InstantProvider {

    fun now(): Instant = Instant.now()
}
