/*
 * Contract for reading installation state as a stream and recording that the app has run.
 */
package com.lorsator.data.wrapper.settings.local

import com.lorsator.domain.wrapper.settings.models.InstallationData
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow

interface SettingsLocalDataSource {
    fun getInstallationData(): Flow<InstallationData>
    suspend fun markAppAsRun(offsetDateTime: OffsetDateTime)
}
