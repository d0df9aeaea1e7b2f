/*
 * Stores experiment values as string entries in a Preferences DataStore, where each caller key
 * becomes a string preference key.
 */
package com.lorsator.data.wrapper.experiments.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.lorsator.data.core.storage.preferences.ext.asSafeDataStoreData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ExperimentsLocalDataSourceImpl(
    private val experimentsDataStore : DataStore<Preferences>,
) : ExperimentsLocalDataSource {

    /**
     * Takes only the first emission of the data flow as a one-time snapshot, and returns null when
     * the key has no entry.
     */
    override suspend fun getValue(key: String): String? {
        return experimentsDataStore.asSafeDataStoreData()
            .map { it[stringPreferencesKey(key)] }
            .first()
    }

    override suspend fun setValue(key: String, value: String?) {
        experimentsDataStore.edit { prefs ->
            val prefsKey = stringPreferencesKey(key)
            // A null value deletes the entry rather than storing a null. For example,
            // setValue("k", null) followed by getValue("k") returns null. The whole edit is
            // applied as a single atomic transaction.
            if (value == null) {
                prefs.remove(prefsKey)
            } else {
                prefs[prefsKey] = value
            }
        }
    }

}
