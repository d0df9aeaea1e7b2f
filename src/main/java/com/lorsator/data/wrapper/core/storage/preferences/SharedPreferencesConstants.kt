/*
 * String names of SharedPreferences files and keys. PREFERENCES_NAME is the file that
 * DataStoreManager migrates into the settings DataStore.
 */
package com.lorsator.data.wrapper.core.storage.preferences

const val OL_PREFERENCES_NAME = "other_levels_preferences"
const val OL_PREFERENCES_KEY_TRACKING_ID = "tracking_id_key"

const val APP_PREFERENCES_NAME = "AppPreferences"
const val APP_PREFERENCES_KEY_PLAYER_ID = "keyPlayerId"
const val APP_PREFERENCES_KEY_CALENDAR_EVENTS = "keyCalendarEvent"
const val PREFERENCES_NAME = "PREFERENCE"
