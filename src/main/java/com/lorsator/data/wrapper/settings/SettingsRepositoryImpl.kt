/*
 * Implements SettingsRepository by handing both operations directly to SettingsLocalDataSource,
 * with no caching or transformation in between.
 */
package com.lorsator.data.wrapper.settings

import com.lorsator.data.wrapper.settings.local.SettingsLocalDataSource
import com.lorsator.domain.wrapper.settings.SettingsRepository
import com.lorsator.domain.wrapper.settings.models.InstallationData
import kotlinx.coroutines.flow.Flow
import java.time.OffsetDateTime

class SettingsRepositoryImpl(
    private val settingsLocalDataSource: SettingsLocalDataSource,
) : SettingsRepository {

    override fun getInstallationData(): Flow<InstallationData> =
        settingsLocalDataSource.getInstallationData()

    /**
     * The timestamp is passed through unchanged, so the caller decides which moment counts as the
     * run time.
     */
    override suspend fun markAppAsRun(offsetDateTime: OffsetDateTime) {
        settingsLocalDataSource.markAppAsRun(offsetDateTime)
    }
}
