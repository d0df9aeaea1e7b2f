/*
 * Owns two Preferences DataStores, one for experiments and one for settings, and exposes them
 * through public getters. Both stores do their file work in the supplied coroutine scope. By
 * default that scope runs on the IO dispatcher with a SupervisorJob, so one failed child job does
 * not cancel the scope.
 */
package com.lorsator.data.wrapper.core.storage.preferences.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import com.lorsator.data.wrapper.core.storage.preferences.PREFERENCES_NAME
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class DataStoreManager(
    private val context: Context,
    coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
) {
    /**
     * The preferencesDataStore delegate creates the store on first access and then returns that
     * same instance for this manager.
     */
    private val Context._experimentsDataStore: DataStore<Preferences> by preferencesDataStore(
        name = DATASTORE_NAME_EXPERIMENTS,
        scope = coroutineScope
    )

    /**
     * On the first read, SharedPreferencesMigration copies every entry from the PREFERENCES_NAME
     * SharedPreferences file into this store and then clears the old file.
     */
    private val Context._settingsDataStore: DataStore<Preferences> by preferencesDataStore(
        name = DATASTORE_NAME_SETTINGS,
        produceMigrations = {
            listOf(SharedPreferencesMigration(context, PREFERENCES_NAME))
        },
        scope = coroutineScope
    )

    val experimentsDataStore: DataStore<Preferences>
        get() = context._experimentsDataStore


    val settingsDataStore: DataStore<Preferences>
        get() = context._settingsDataStore

}
