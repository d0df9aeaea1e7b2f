/*
 * Declares settings storage: a stream of installation data and a call that records a run time.
 */
package com.lorsator.domain.wrapper.settings

import com.lorsator.domain.wrapper.settings.models.InstallationData
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow

interface SettingsRepository {
    fun getInstallationData(): Flow<InstallationData>

    suspend fun markAppAsRun(offsetDateTime: OffsetDateTime)
}
