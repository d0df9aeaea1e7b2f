package com.lorsator.data.core.storage.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope

/** A Preferences DataStore in the file `name`; create one per name per process. */
fun PreferencesDataStore(context: Context, name: String, scope: CoroutineScope): DataStore<Preferences> =
  PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile(name) }
