/*
 * Defines the typed Preferences DataStore keys under which the module stores session background
 * time, session, player and unique identifiers, the app locale and two service URLs. A stored
 * value is found by its name string, so renaming a key leaves the value saved under the old name
 * unreachable.
 */
package com.lorsator.tracking.local.storage

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

internal object DataStoreKeys {
    /**
     * Holds a Long of epoch seconds; the matching zone ID sits under its own String key below.
     */
    val lastSessionBackgroundEpochSeconds: Preferences.Key<Long> = longPreferencesKey(
        name = "KEY_SESSION_BG_EPOCH_SECONDS"
    )
    val lastSessionBackgroundZoneId: Preferences.Key<String> = stringPreferencesKey(
        name = "KEY_SESSION_BG_ZONE_ID"
    )
    val sessionId: Preferences.Key<String> = stringPreferencesKey(
        name = "KEY_SESSION_ID"
    )
    val playerId: Preferences.Key<String> = stringPreferencesKey(
        name = "KEY_PLAYER_ID"
    )
    val appLocale: Preferences.Key<String> = stringPreferencesKey(
        name = "KEY_APP_LOCALE"
    )
    val uniqueId: Preferences.Key<String> = stringPreferencesKey(
        name = "KEY_UNIQUE_ID"
    )

    /**
     * Both URLs are kept as plain strings, with no parsing or checks at this level.
     */
    val domainUrl: Preferences.Key<String> = stringPreferencesKey(
        name = "KEY_DOMAIN_URL"
    )
    val trackingServiceUrl: Preferences.Key<String> = stringPreferencesKey(
        name = "KEY_TRACKING_SERVICE_URL"
    )
}
