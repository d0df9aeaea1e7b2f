/*
 * Exposes tracking operations that check their arguments on the calling thread and then hand the
 * work to a repository. Setters and trackEvent launch a coroutine on the injected scope with the
 * IO dispatcher and return at once; repository failures are logged through Timber and never reach
 * the caller. getPlayerId suspends and returns null on failure, and getSessionIdAsFlow returns a
 * flow moved onto the IO dispatcher. The Builder gathers configuration, requires four values
 * before build, and wires a repository from a preferences-backed local source and a Retrofit
 * remote source unless a repository was injected.
 */
package com.lorsator.tracking

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ProcessLifecycleOwner
import com.lorsator.data.core.storage.preferences.PreferencesDataStore
import com.lorsator.tracking.local.TrackingLocalDataSourceImpl
import com.lorsator.tracking.models.TrackingEvent
import com.lorsator.tracking.remote.TrackingRemoteDataSourceImpl
import com.lorsator.tracking.remote.network.TrackingClient
import com.lorsator.tracking.remote.network.TrackingService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import timber.log.Timber

/**
 * The constructor is private, so instances come only from Builder.build.
 */
class LorsatorTracking private constructor(
    private val coroutineScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    private val trackingRepository: TrackingRepository
) : Tracking {

    init {
        // The lifecycle observer is added from a Main-dispatcher coroutine because androidx
        // lifecycle registration must happen on the main thread; since it is launched,
        // registration completes after the constructor has returned.
        coroutineScope.launch(Dispatchers.Main) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(
                TrackingProcessObserver(
                    coroutineScope,
                    ioDispatcher,
                    trackingRepository
                )
            )
        }
    }

    /**
     * A blank locale throws IllegalArgumentException to the caller synchronously, while a
     * repository error is only logged, so the caller cannot tell whether the locale was stored.
     */
    override fun setAppLocale(locale: String) {
        // Let's avoid to set any invalid locale
        require(locale.isNotBlank()) { "use a valid locale" }
        coroutineScope.launch(ioDispatcher) {
            try {
                trackingRepository.setAppLocale(locale)
            } catch (error: Throwable) {
                val message = "$SUFFIX_LOG_ERROR Error setting app locale: $locale"
                Timber.e(error, message)
            }
        }
    }

    override fun setDomainUrl(url: String) {
        // Let's avoid to set any invalid domain url
        require(url.toHttpUrlOrNull() != null) { "use a valid http url" }
        coroutineScope.launch(ioDispatcher) {
            try {
                trackingRepository.setDomainUrl(url)
            } catch (error: Throwable) {
                val message = "$SUFFIX_LOG_ERROR Error setting domain url: $url"
                Timber.e(error, message)
            }
        }
    }

    /**
     * This runs in the caller's coroutine context rather than on ioDispatcher, and a failure
     * returns null, which looks the same as having no stored id.
     */
    override suspend fun getPlayerId(): String? {
        return try {
            trackingRepository.getPlayerId()
        } catch (error: Throwable) {
            val message = "$SUFFIX_LOG_ERROR Error getting player id"
            Timber.e(error, message)
            null
        }
    }

    override fun setPlayerId(id: String?) {
        // A null id is passed to the repository unchecked.
        coroutineScope.launch(ioDispatcher) {
            try {
                trackingRepository.setPlayerId(id)
            } catch (error: Throwable) {
                val message = "$SUFFIX_LOG_ERROR Error setting player id: $id"
                Timber.e(error, message)
            }
        }
    }

    override fun getSessionIdAsFlow(): Flow<String> {
        // The catch covers only a throw from getSessionIdAsFlow itself; in that case flowOf()
        // returns an empty flow that completes without emitting.
        return try {
            trackingRepository.getSessionIdAsFlow()
                .flowOn(ioDispatcher)
        } catch (error: Throwable) {
            val message = "$SUFFIX_LOG_ERROR Error getting session id"
            Timber.e(error, message)
            flowOf()
        }
    }

    override fun setTrackingServiceUrl(url: String) {
        // Let's avoid to set any invalid tracking service url
        require(url.toHttpUrlOrNull() != null) { "use a valid http url" }
        coroutineScope.launch(ioDispatcher) {
            try {
                trackingRepository.setTrackingServiceUrl(url)
            } catch (error: Throwable) {
                val message = "$SUFFIX_LOG_ERROR Error setting tracking service url: $url"
                Timber.e(error, message)
            }
        }
    }

    override fun trackEvent(trackingEvent: TrackingEvent) {
        // Let's avoid to track anything without tracking type
        require(trackingEvent.type.isNotBlank()) { "set tracking type to the event" }
        coroutineScope.launch(ioDispatcher) {
            try {
                trackingRepository.trackEvent(trackingEvent)
            } catch (error: Throwable) {
                val message = "$SUFFIX_LOG_ERROR Error tracking an event"
                Timber.e(error, message)
            }
        }
    }

    class Builder(private val context: Context) {

        /**
         * Unless replaced, all launched work, including the data store, runs in GlobalScope.
         */
        @VisibleForTesting
        var coroutineScope: CoroutineScope = GlobalScope

        @VisibleForTesting
        var ioDispatcher: CoroutineDispatcher = Dispatchers.IO

        @VisibleForTesting
        lateinit var appVersion: String

        @VisibleForTesting
        lateinit var defaultAppLocale: String

        @VisibleForTesting
        lateinit var defaultDomainUrl: String

        @VisibleForTesting
        lateinit var defaultTrackingServiceUrl: String

        @VisibleForTesting
        var isLoggingEnabled: Boolean = false

        /**
         * When this stays null, build creates the default repository wiring; when it is set, the
         * injected one is used as is.
         */
        private var trackingRepository: TrackingRepository? = null

        /**
         * Passed to TrackingLocalDataSourceImpl; the default is 1800 seconds.
         */
        @VisibleForTesting
        var sessionTimeout: Long = DEFAULT_SESSION_TIMEOUT

        /**
         * Setters may be called in any order, but each of the four lateinit values must be set
         * first, or build throws IllegalArgumentException naming the missing setter.
         */
        fun build(): LorsatorTracking {
            require(::appVersion.isInitialized) { "Set appVersion before building" }
            require(::defaultAppLocale.isInitialized) { "Set defaultAppLocale before building" }
            require(::defaultDomainUrl.isInitialized) { "Set defaultDomainUrl before building" }
            require(::defaultTrackingServiceUrl.isInitialized) { "Set defaultTrackingServiceUrl before building" }

            return LorsatorTracking(
                coroutineScope,
                ioDispatcher,
                trackingRepository ?: run {
                    // One local data source is shared by the repository and the client, so both
                    // read the same stored locale and service URL.
                    val trackingLocalDataSource = TrackingLocalDataSourceImpl(
                        sessionTimeout,
                        PreferencesDataStore(context, TrackingLocalDataSourceImpl.DATA_STORE_NAME, scope = coroutineScope)
                    )
                    TrackingRepositoryImpl(
                        trackingLocalDataSource,
                        TrackingRemoteDataSourceImpl(
                            TrackingClient(
                                context,
                                trackingLocalDataSource::getAppLocale,
                                appVersion,
                                defaultAppLocale,
                                defaultTrackingServiceUrl,
                                isLoggingEnabled,
                                trackingLocalDataSource::getTrackingServiceUrl
                            ).retrofit.create(TrackingService::class.java),
                            context.resources
                        ),
                        defaultDomainUrl
                    )
                }
            )
        }

        fun setIsLoggingEnabled(value: Boolean) = apply { isLoggingEnabled = value }

        /**
         * Only the part before the first "-" is kept: "1.4.2-debug" becomes "1.4.2", "1.0-rc-2"
         * becomes "1.0", and "2.0" is kept unchanged.
         */
        fun setAppVersion(appVersion: String) = apply {
            require(appVersion.isNotBlank())
            this.appVersion =
                if (appVersion.contains(SEPARATOR_VERSION_NAME)) {
                    appVersion.substring(0, appVersion.indexOf(SEPARATOR_VERSION_NAME))
                } else {
                    appVersion
                }
        }

        fun setDefaultAppLocale(locale: String) = apply {
            require(locale.isNotBlank())
            this.defaultAppLocale = locale
        }

        fun setDefaultDomainUrl(url: String) = apply {
            // requireNotNull throws IllegalArgumentException for a URL that toHttpUrlOrNull cannot
            // parse.
            requireNotNull(url.toHttpUrlOrNull())
            this.defaultDomainUrl = url
        }

        fun setDefaultTrackingServiceUrl(url: String) = apply {
            requireNotNull(url.toHttpUrlOrNull())
            this.defaultTrackingServiceUrl = url
        }

        /**
         * With an injected repository, the context, URLs, appVersion and sessionTimeout are not
         * used to build one, yet build still requires the four lateinit values.
         */
        internal fun setTrackingRepository(trackingRepository: TrackingRepository) = apply {
            this.trackingRepository = trackingRepository
        }

        /**
         * The value is stored without any check.
         */
        fun setSessionTimeout(value: Long) = apply {
            this.sessionTimeout = value
        }

        internal fun setIoDispatcher(coroutineDispatcher: CoroutineDispatcher) = apply {
            this.ioDispatcher = coroutineDispatcher
        }

        internal fun setCoroutineScope(coroutineScope: CoroutineScope) = apply {
            this.coroutineScope = coroutineScope
        }

        companion object {

            @VisibleForTesting
            val DEFAULT_SESSION_TIMEOUT = TimeUnit.MINUTES.toSeconds(30)
        }
    }

    companion object {

        /**
         * Starts every error message that this class logs.
         */
        @VisibleForTesting
        const val SUFFIX_LOG_ERROR = "LorsatorTracking -"
        private const val SEPARATOR_VERSION_NAME = "-"
    }
}
