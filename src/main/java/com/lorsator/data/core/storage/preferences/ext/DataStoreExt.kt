/*
 * Helpers for reading and writing single DataStore preference values. Reads go through the
 * IOException-tolerant data flow, so a failed read surfaces as a missing value, and writes delete
 * the key when given null.
 */
package com.lorsator.data.core.storage.preferences.ext

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences

import java.io.IOException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

// Read failures caused by IOException fall back to empty preferences; other errors are rethrown
fun DataStore<Preferences>.asSafeDataStoreData(): Flow<Preferences> = data.catch { exception ->
  if (exception is IOException) emit(emptyPreferences()) else throw exception
}

fun <T> DataStore<Preferences>.getFlowValueFromDataStore(key: Preferences.Key<T>): Flow<T?> =
  asSafeDataStoreData().map { it[key] }

/**
 * Takes only the first emission, so it returns the current value, or null when the key is absent
 * or unreadable.
 */
suspend fun <T> DataStore<Preferences>.getValueFromDataStore(key: Preferences.Key<T>) =
  getFlowValueFromDataStore(key).firstOrNull()

/**
 * A null newValue clears the key, and removal runs only when the key is present.
 */
suspend fun <T> DataStore<Preferences>.setValueToDataStore(key: Preferences.Key<T>, newValue: T?) {
  edit { settings ->
    if (newValue != null) {
      settings[key] = newValue
    } else if (settings.contains(key)) {
      settings.remove(key)
    }
  }
}
