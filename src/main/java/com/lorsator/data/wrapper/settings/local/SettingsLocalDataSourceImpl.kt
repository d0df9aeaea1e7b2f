/*
 * Keeps installation state in a preferences DataStore and maps each preferences snapshot to
 * InstallationData. markAppAsRun writes both keys in one edit transaction, so readers never see
 * one key updated without the other.
 */
package com.lorsator.data.wrapper.settings.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.lorsator.data.core.storage.preferences.ext.asSafeDataStoreData
import com.lorsator.data.wrapper.settings.local.storage.KEY_FIRST_RUN_TIMESTAMP
import com.lorsator.data.wrapper.settings.local.storage.KEY_IS_FIRST_RUN
import com.lorsator.domain.wrapper.settings.models.InstallationData
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SettingsLocalDataSourceImpl(
    private val settingsDataStore: DataStore<Preferences>
) : SettingsLocalDataSource {
    override fun getInstallationData(): Flow<InstallationData> =
        settingsDataStore.asSafeDataStoreData().map { preferences ->
            val isFirstRun: Boolean = preferences[KEY_IS_FIRST_RUN] ?: true
            val firstRunTimestamp: OffsetDateTime? = preferences[KEY_FIRST_RUN_TIMESTAMP]?.let {
                OffsetDateTime.parse(it)
            }
            InstallationData(isFirstRun, firstRunTimestamp)
        }

    override suspend fun markAppAsRun(offsetDateTime: OffsetDateTime) {
        settingsDataStore.edit { settings ->
            settings[KEY_IS_FIRST_RUN] = false
            // Stored as ISO-8601 text, the form that OffsetDateTime.parse reads back in
            // getInstallationData.
            settings[KEY_FIRST_RUN_TIMESTAMP] = offsetDateTime.toString()
        }
    }
}
