/*
 * Holds whether the app is on its first run and when that run happened.
 */
package com.lorsator.domain.wrapper.settings.models

import java.time.OffsetDateTime

data class InstallationData(
    val isFirstRun: Boolean,
    val firstRunDateTime: OffsetDateTime?,
) {
    init {
        // Throws IllegalArgumentException when isFirstRun is true but a date is set; every other
        // combination passes.
        require(if (firstRunDateTime != null && isFirstRun) false else true)
    }
}
