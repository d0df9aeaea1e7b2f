/*
 * Preference keys for the first-run flag and the first-run timestamp, which is stored as text.
 */
package com.lorsator.data.wrapper.settings.local.storage

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

val KEY_IS_FIRST_RUN = booleanPreferencesKey(name = "firstrun")

val KEY_FIRST_RUN_TIMESTAMP = stringPreferencesKey(name = "FIRST_RUN_TIMESTAMP")
