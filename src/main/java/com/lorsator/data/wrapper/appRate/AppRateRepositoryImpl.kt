/*
 * Decides when to ask the user to rate the app from a stored active count, a last-prompt time and
 * limits in the review configuration. increaseTimesAppIsActive raises the count until it passes
 * the limit. shouldAppRateBePrompted then also requires enough calendar months since
 * markAppRateAsPrompted last stamped the time. Without a configuration nothing is counted and no
 * prompt is offered.
 */
package com.lorsator.data.wrapper.appRate

import com.lorsator.data.wrapper.appRate.local.AppRateLocalDataSource
import com.lorsator.data.wrapper.configuration.local.ConfigurationLocalDataSource
import com.lorsator.domain.wrapper.InstantProvider
import com.lorsator.domain.wrapper.appRate.AppRateRepository
import com.lorsator.domain.wrapper.configuration.models.ReviewConfiguration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlin.math.abs

class AppRateRepositoryImpl(
    private val appRateLocalDataSource: AppRateLocalDataSource,
    private val configurationLocalDataSource: ConfigurationLocalDataSource
) : AppRateRepository {

    override suspend fun increaseTimesAppIsActive() {
        val reviewConfiguration: ReviewConfiguration =
            getReviewConfiguration() ?: return
        val currentTimesAppIsActive = appRateLocalDataSource.timesAppIsActive
        val maxTimesAppIsActive = reviewConfiguration.timesAppActive
        // Using <= lets the count stop at limit + 1: with timesAppActive 3 it climbs to 4 and
        // stays there, which is just enough to pass the > check in shouldAppRateBePrompted.
        if (currentTimesAppIsActive <= maxTimesAppIsActive) {
            appRateLocalDataSource.timesAppIsActive = currentTimesAppIsActive + 1
        }
    }

    override suspend fun markAppRateAsPrompted() {
        appRateLocalDataSource.latestTimestamp = InstantProvider.now().toEpochMilli()
    }

    override suspend fun shouldAppRateBePrompted(): Boolean {
        val reviewConfiguration: ReviewConfiguration =
            getReviewConfiguration() ?: return false
        val latestTimestamp = appRateLocalDataSource.latestTimestamp
        val timesAppIsActive = appRateLocalDataSource.timesAppIsActive
        val maxTimesAppIsActive = reviewConfiguration.timesAppActive
        return if (timesAppIsActive > maxTimesAppIsActive) {
            // This class never lowers the count, so once it is past the limit only the months gap
            // decides.
            wereEnoughMonthsSinceLatestPrompt(
                latestTimestamp,
                reviewConfiguration.monthsToResetCounter
            )
        } else {
            false
        }
    }

    /**
     * A timestamp of 0 means never prompted and counts as long enough ago. Both times are cut to
     * local midnight and counted in whole months: 15 March to 14 May is 1, which is too few when
     * monthsToResetCounter is 2.
     */
    private fun wereEnoughMonthsSinceLatestPrompt(
        latestTimestamp: Long,
        monthsToResetCounter: Int
    ): Boolean = if (latestTimestamp != DEFAULT_TIMESTAMP) {
        val startOfDayLatest: LocalDateTime =
            LocalDateTime
                .ofInstant(Instant.ofEpochMilli(latestTimestamp), ZoneId.systemDefault())
                .toLocalDate()
                .atStartOfDay()
        val startOfDayNow: LocalDateTime = LocalDate.now().atStartOfDay()
        val monthsBetween = ChronoUnit.MONTHS.between(startOfDayLatest, startOfDayNow)
        abs(monthsBetween) >= monthsToResetCounter
    } else {
        true
    }

    private suspend fun getReviewConfiguration(): ReviewConfiguration? =
        configurationLocalDataSource.getConfiguration()?.reviewConfiguration

    companion object {
        const val DEFAULT_TIMESTAMP = 0L
    }
}
