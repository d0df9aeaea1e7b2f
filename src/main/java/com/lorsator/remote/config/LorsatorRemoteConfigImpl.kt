package com.lorsator.remote.config

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.lorsator.remote.config.ext.getValueListOrNull
import com.lorsator.remote.config.ext.getValueOrNull
import com.squareup.moshi.Moshi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KClass

/**
 * Lorsator Remote Config API
 */
internal class LorsatorRemoteConfigImpl(
    val firebaseRemoteConfig: FirebaseRemoteConfig,
    val isDebug: Boolean,
    val moshi: Moshi,
    val willListenConfigUpdates: Boolean,
) : LorsatorRemoteConfig {

    /**
     * True once we have completed the first fetch+activate.
     */
    @Volatile
    var hasCompletedInitialized: Boolean = false

    /**
     * Set of Remote Config change listeners that have been registered by users on demand.
     */
    private val changeListeners = CopyOnWriteArraySet<FirebaseRemoteConfigChangeListener>()

    /**
     * Internal flag that sets this instance as initialized once, preventing multiple
     * initializations.
     */
    val isInitialized = AtomicBoolean(false)

    override fun <T : Any> getValueListOrNull(key: String, kClass: KClass<T>): List<T>? {
        return firebaseRemoteConfig.getValueListOrNull(key, kClass, moshi)
    }

    override fun <T : Any> getValueListOrNullAsFlow(
        key: String,
        kClass: KClass<T>,
        willListenRealTimeChanges: Boolean
    ): Flow<List<T>?> {
        // Emits the cached value at once, then waits for listener events. Without real-time
        // listening it ends after the Initialization value, or at once if init has already
        // finished.
        return callbackFlow {
            // Get cached items once ready and send them
            send(getValueListOrNull(key, kClass))

            val changeListener = object : FirebaseRemoteConfigChangeListener {
                override fun onChange(change: FirebaseRemoteConfigChangeListener.Change) {
                    when (change) {
                        is FirebaseRemoteConfigChangeListener.Change.Initialization -> {
                            trySend(getValueListOrNull(key, kClass))
                            // If you do not intend to listen for real-time changes, then close the channel.
                            if (!willListenRealTimeChanges) {
                                close()
                            }
                        }
                        is FirebaseRemoteConfigChangeListener.Change.Update -> {
                            Timber.d("Firebase Remote Config - New update for ${change.configUpdate.updatedKeys}")
                            // Updates for other keys are ignored, so collectors only see changes
                            // to this key.
                            if (change.configUpdate.updatedKeys.contains(key)) {
                                getValueListOrNull(key, kClass).also {
                                    trySend(it)
                                    Timber.d("Firebase Remote Config - Emitting value $it")
                                }
                            }
                        }
                    }
                }
            }

            // If init already finished and you don't wish to listen to real changes, simply close without registering the listener
            if (hasCompletedInitialized && !willListenRealTimeChanges) {
                close()
            } else {
                // Add change listener to be notified as soon as things change.
                changeListeners.add(changeListener)
                // Keeps the producer alive until the collector cancels or close() runs, then
                // unregisters so the set doesn't keep stale listeners.
                awaitClose {
                    Timber.d("Firebase Remote Config - removing listener for $key")
                    changeListeners.remove(changeListener)
                }
            }
        }
            // Filter duplicated changes just in case.
            .distinctUntilChanged()
    }

    override fun <T : Any> getValueOrNull(key: String, kClass: KClass<T>): T? {
        return firebaseRemoteConfig.getValueOrNull(key, kClass, moshi)
    }

    override fun <T : Any> getValueOrNullAsFlow(
        key: String,
        kClass: KClass<T>,
        willListenRealTimeChanges: Boolean
    ): Flow<T?> {
        // Emits the cached value at once, then waits for listener events. Without real-time
        // listening it ends after the Initialization value, or at once if init has already
        // finished.
        return callbackFlow {
            // Get cached items once ready and send them
            send(getValueOrNull(key, kClass))

            val changeListener = object : FirebaseRemoteConfigChangeListener {
                override fun onChange(change: FirebaseRemoteConfigChangeListener.Change) {
                    when (change) {
                        is FirebaseRemoteConfigChangeListener.Change.Initialization -> {
                            trySend(getValueOrNull(key, kClass))
                            // If you do not intend to listen for real-time changes, then close the channel.
                            if (!willListenRealTimeChanges) {
                                close()
                            }
                        }
                        is FirebaseRemoteConfigChangeListener.Change.Update -> {
                            Timber.d("Firebase Remote Config - New update for ${change.configUpdate.updatedKeys}")
                            // Updates for other keys are ignored, so collectors only see changes
                            // to this key.
                            if (change.configUpdate.updatedKeys.contains(key)) {
                                getValueOrNull(key, kClass).also {
                                    trySend(it)
                                    Timber.d("Firebase Remote Config - Emitting value $it")
                                }
                            }
                        }
                    }
                }
            }

            // If init already finished and you don't wish to listen to real changes, simply close without registering the listener
            if (hasCompletedInitialized && !willListenRealTimeChanges) {
                close()
            } else {
                // Add change listener to be notified as soon as things change.
                changeListeners.add(changeListener)
                // Keeps the producer alive until the collector cancels or close() runs, then
                // unregisters so the set doesn't keep stale listeners.
                awaitClose {
                    Timber.d("Firebase Remote Config - removing listener for $key")
                    changeListeners.remove(changeListener)
                }
            }
        }
            // Filter duplicated changes just in case.
            .distinctUntilChanged()
    }

    override suspend fun init() {
        // Prevent calling multiple times
        if (isInitialized.getAndSet(true)) {
            Timber.d("Firebase Remote Config - Already initialized. Check how many place you have initialized in.")
            return
        }

        val configSettings = remoteConfigSettings {
            // A zero interval makes every fetch go to the backend instead of being served from the
            // throttled cache.
            minimumFetchIntervalInSeconds = 0
        }

        // A settings failure is only logged; the fetch below still runs with the previous
        // settings.
        try {
            firebaseRemoteConfig.setConfigSettingsAsync(configSettings).await()
        } catch (e: Throwable) {
            Timber.e(e, "Firebase Remote Config - Error changing settings")
        }

        // Fetch Remote Config Data
        try {
            // If the fetch fails or is cancelled, no Initialization is sent,
            // hasCompletedInitialized stays false and no real-time listener is added; a later init
            // call fetches again. Flows keep their listeners until then or until collectors cancel.
            firebaseRemoteConfig
                // Always fetch and activate
                .fetchAndActivate()
                .await()

            // Mark init finished before notifying, so a flow that starts meanwhile either gets
            // the notification or sees the flag.
            hasCompletedInitialized = true

            // Then, notify all listeners which were added.
            notifyChangeListeners(FirebaseRemoteConfigChangeListener.Change.Initialization)

            if (willListenConfigUpdates) {
                firebaseRemoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
                    override fun onUpdate(configUpdate: ConfigUpdate) {
                        // Real-time updates are fetched but not applied; activate makes them
                        // readable. Listeners are notified only when activate reports new values
                        // were applied.
                        firebaseRemoteConfig.activate()
                            .addOnSuccessListener { activated ->
                                if (activated) {
                                    notifyChangeListeners(
                                        FirebaseRemoteConfigChangeListener.Change.Update(configUpdate)
                                    )
                                }
                            }
                            .addOnFailureListener {
                                Timber.e(it, "Firebase Remote Config - Error activating new changes")
                            }
                    }

                    override fun onError(error: FirebaseRemoteConfigException) {
                        Timber.e(error, "Firebase Remote Config - Config update error with code: ${error.code}")
                    }
                })
            }
        } catch (e: CancellationException) {
            isInitialized.set(false)
            Timber.d(e, "Firebase Remote Config - Fetch data was cancelled")
        } catch (e: Throwable) {
            isInitialized.set(false)
            Timber.e(e, "Firebase Remote Config - Error fetching data")
        }
    }

    /**
     * Listeners run synchronously on the calling thread. For updates that is the thread of the
     * activate task callback.
     */
    private fun notifyChangeListeners(change: FirebaseRemoteConfigChangeListener.Change) {
        changeListeners.forEach { listener ->
            listener.onChange(change)
        }
    }

    internal interface FirebaseRemoteConfigChangeListener {
        fun onChange(change: Change)

        /**
         * Initialization fires once after the first successful fetch and activate. Update carries
         * the keys changed by a later real-time update.
         */
        sealed class Change {
            data object Initialization : Change()
            data class Update(val configUpdate: ConfigUpdate) : Change()
        }
    }
}
