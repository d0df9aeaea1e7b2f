/*
 * Builds the config preferences DataStore lazily on first request, tying its background work to
 * the given scope, which defaults to an IO scope.
 */
package com.lorsator.data.config.local.datastore

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal class ConfigDataStoreManager(
    private val context: Context,
    coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
) {

    companion object {
        private const val DATASTORE_NAME_CONFIG = "config data store"
    }

    /**
     * Each call returns the instance held by the delegate below.
     */
    fun getConfigDataStore(): DataStore<Preferences> = context._configDataStore

    private val Context._configDataStore: DataStore<Preferences> by preferencesDataStore(
        name = DATASTORE_NAME_CONFIG, scope = coroutineScope
    )
}
