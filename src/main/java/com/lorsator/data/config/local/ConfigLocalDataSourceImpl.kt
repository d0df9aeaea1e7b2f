/*
 * Keeps feature flags in a preferences DataStore, each flag name becoming a boolean preference key
 * for reads and writes.
 */
package com.lorsator.data.config.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit

import com.lorsator.data.core.storage.preferences.ext.asSafeDataStoreData

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

internal class ConfigLocalDataSourceImpl(
    private val configDataStore: DataStore<Preferences>,
) : ConfigLocalDataSource {
    // Flags that were never stored count as enabled.
    override suspend fun getFeatureFlag(key: String): Boolean {
        // Takes only the first emitted snapshot; the elvis covers both an absent key and a flow
        // that emits nothing.
        return configDataStore.asSafeDataStoreData().map { preferences ->
            preferences[booleanPreferencesKey(key)]
        }.firstOrNull() ?: true
    }

    override suspend fun setFeatureFlag(key: String, value: Boolean) {
        // Suspends until the edit is written.
        configDataStore.edit { it[booleanPreferencesKey(key)] = value }
    }
}
