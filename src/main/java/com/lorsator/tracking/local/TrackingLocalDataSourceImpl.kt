/*
 * Keeps tracking settings (service URL, domain URL, player id, locale) and a per-install id in a
 * preferences DataStore, and manages a session id exposed as a state flow. pauseSession clears the
 * flow and stores the epoch second and zone id of the pause. resumeOrStartSession, when no id is
 * current, reads those back. It writes a fresh UUID as session id if nothing was stored or the
 * timeout has passed, then republishes the stored id. One mutex serializes pause and resume;
 * another makes the read-then-create step of getUniqueId atomic within this instance.
 */
package com.lorsator.tracking.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.lorsator.data.core.storage.preferences.ext.getValueFromDataStore
import com.lorsator.data.core.storage.preferences.ext.setValueToDataStore
import com.lorsator.tracking.local.storage.DataStoreKeys
import com.lorsator.tracking.utils.ZonedDateTimeProvider
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TrackingLocalDataSourceImpl(
    private val sessionTimeout: Long,
    private val trackingDataStore: DataStore<Preferences>,
) : TrackingLocalDataSource {

    /**
     * Current session id, null before the first resume and after each pause; within this class
     * only the two session methods write it, each under the session mutex.
     */
    val currentSessionIdFlow = MutableStateFlow<String?>(null)
    private val currentSessionIdMutex = Mutex()

    // idea behind unique ids is to have an id to uniquely identify a app install, persisting across the app sessions
    private val currentUniqueIdMutex = Mutex()

    override suspend fun getAppLocale(): String? =
        trackingDataStore.getValueFromDataStore(DataStoreKeys.appLocale)

    override suspend fun setAppLocale(locale: String) {
        trackingDataStore.setValueToDataStore(DataStoreKeys.appLocale, locale)
    }

    override suspend fun getDomainUrl(): String? =
        trackingDataStore.getValueFromDataStore(DataStoreKeys.domainUrl)

    override suspend fun setDomainUrl(url: String) {
        trackingDataStore.setValueToDataStore(DataStoreKeys.domainUrl, url)
    }

    override suspend fun getPlayerId(): String? =
        trackingDataStore.getValueFromDataStore(DataStoreKeys.playerId)

    override suspend fun setPlayerId(playerId: String?) {
        trackingDataStore.setValueToDataStore(DataStoreKeys.playerId, playerId)
    }

    /**
     * Returns the stored id, creating and saving a random UUID only when none exists; the lock
     * stops two concurrent first calls on this instance from each saving a different id.
     */
    override suspend fun getUniqueId(): String {
        currentUniqueIdMutex.withLock {
            val alreadyExistingId =
                trackingDataStore.getValueFromDataStore(DataStoreKeys.uniqueId)
            return if (alreadyExistingId == null) {
                val newId = UUID.randomUUID().toString()
                trackingDataStore.setValueToDataStore(DataStoreKeys.uniqueId, newId)
                newId
            } else {
                alreadyExistingId
            }
        }
    }

    override fun getSessionIdAsFlow(): Flow<String?> = currentSessionIdFlow

    override suspend fun resumeOrStartSession() {
        currentSessionIdMutex.withLock {
            // While a session is current, resume does nothing, so repeated resumes without a pause
            // keep the same id.
            if (currentSessionIdFlow.value == null) {
                val storedBackgroundTime: Long? = trackingDataStore.getValueFromDataStore(
                    DataStoreKeys.lastSessionBackgroundEpochSeconds
                )
                val storedBackgroundZoneId: ZoneId? =
                    trackingDataStore.getValueFromDataStore(DataStoreKeys.lastSessionBackgroundZoneId)?.let {
                        // An unparsable zone id falls back to the device zone instead of forcing a
                        // new session; only a missing one stays null.
                        runCatching { ZoneId.of(it) }.getOrElse { ZoneId.systemDefault() }
                    }

                when {
                    // Without a stored pause time or zone the gap cannot be measured, so a new
                    // session is always started.
                    storedBackgroundTime == null -> {
                        createNewSession()
                    }

                    storedBackgroundZoneId == null -> {
                        createNewSession()
                    }

                    else -> {
                        // Deadline is the pause instant plus the timeout; the zone change keeps
                        // the instant. For example, a pause at epoch 1000 with a timeout of 1800
                        // gives a deadline at epoch 2800.
                        val backgroundTimeout = ZonedDateTime.ofInstant(
                            Instant.ofEpochSecond(storedBackgroundTime),
                            storedBackgroundZoneId
                        ).withZoneSameInstant(ZoneId.systemDefault())
                            .plusSeconds(sessionTimeout)
                        // Strictly later only: with the deadline at 2800, now at 2801 starts a new
                        // session, while now at 2800 keeps the stored id.
                        if (ZonedDateTimeProvider.now() > backgroundTimeout) {
                            createNewSession()
                        }
                    }
                }
                // Publishes whatever id is stored, new or previous; it is null if no session id
                // was ever saved.
                currentSessionIdFlow.update {
                    retrieveSessionId()
                }
            }
        }
    }

    override suspend fun pauseSession() {
        // Cleared first so the flow reports no session while paused; the stored time and zone let
        // the next resume measure the gap. The lock keeps a pause and a resume from interleaving.
        currentSessionIdMutex.withLock {
            currentSessionIdFlow.update {
                null
            }
            trackingDataStore.setValueToDataStore(
                DataStoreKeys.lastSessionBackgroundEpochSeconds,
                ZonedDateTimeProvider.now().toEpochSecond()
            )
            trackingDataStore.setValueToDataStore(
                DataStoreKeys.lastSessionBackgroundZoneId,
                ZoneId.systemDefault().id
            )
        }
    }

    override suspend fun getTrackingServiceUrl(): String? = trackingDataStore
        .getValueFromDataStore(DataStoreKeys.trackingServiceUrl)

    override suspend fun setTrackingServiceUrl(url: String) {
        trackingDataStore.setValueToDataStore(DataStoreKeys.trackingServiceUrl, url)
    }

    /**
     * Only persists the new id; the caller publishes it afterwards through retrieveSessionId.
     */
    private suspend fun createNewSession() {
        trackingDataStore.setValueToDataStore(DataStoreKeys.sessionId, UUID.randomUUID().toString())
    }

    private suspend fun retrieveSessionId(): String? =
        trackingDataStore.getValueFromDataStore(DataStoreKeys.sessionId)

    companion object {
        // Not referenced inside this class.
        const val DATA_STORE_NAME = "TRACKING_DATASTORE"
    }
}
