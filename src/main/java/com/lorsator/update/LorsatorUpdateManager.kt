/*
 * Exposes a stream of available app updates through a process-wide singleton that must be built
 * before instance is read. Builder requires a remote config and a tracking object. It creates the
 * dependency component with the application's package name and logging flag, then constructs the
 * manager on the IO dispatcher. The constructor registers itself as the instance and wraps the
 * component's reactive use case, mapping only successful results to UI models and dropping
 * consecutive duplicates.
 */
package com.lorsator.update

import android.app.Application
import com.lorsator.remote.config.LorsatorRemoteConfig
import com.lorsator.tracking.Tracking
import com.lorsator.update.di.DaggerLorsatorUpdateComponent
import com.lorsator.update.di.LorsatorUpdateComponent
import com.lorsator.update.domain.models.ConfigurationInfo
import com.lorsator.update.ui.AvailableUpdateUI
import com.lorsator.update.ui.toAvailableUpdateUI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull

public class LorsatorUpdateManager internal constructor(
    internal val lorsatorUpdateComponent: LorsatorUpdateComponent,
    coroutineDispatcher: CoroutineDispatcher,
) {
    public val availableUpdateFlow: Flow<AvailableUpdateUI>

    init {
        // Set in the constructor, so any construction path, not only build(), replaces the
        // singleton without the already-initialized check.
        _instance = this

        // flowOn moves the use case's upstream work onto the given dispatcher, while the mapping
        // below runs in the collector's context.
        val availableUpdateFlow = lorsatorUpdateComponent.availableUpdateReactiveUseCase(Unit)
            .flowOn(coroutineDispatcher)

        // Only successful results are mapped and emitted; failures are skipped
        this.availableUpdateFlow = availableUpdateFlow
            .mapNotNull { result -> result.peekSuccessOrNull()?.toAvailableUpdateUI() }
            .distinctUntilChanged()
    }

    public companion object {
        /**
         * Public and writable, so code outside the builder can clear or replace it; build()
         * rejects only while this is non-null.
         */
        public var _instance: LorsatorUpdateManager? = null
        public val instance: LorsatorUpdateManager
            /**
             * Throws IllegalStateException until build() has run; JvmName keeps the Java getter
             * from clashing with the explicit getInstance() below.
             */
            @Synchronized
            @JvmName("instance")
            get() = _instance
                ?: error("You should initialize library first via builder")

        public fun getInstance(): LorsatorUpdateManager = instance
    }

    public class Builder(private val application: Application) {

        private var lorsatorRemoteConfig: LorsatorRemoteConfig? = null
        private var tracking: Tracking? = null
        public var isLoggingEnabled: Boolean = false

        public fun setLorsatorRemoteConfig(lorsatorRemoteConfig: LorsatorRemoteConfig): Builder {
            this.lorsatorRemoteConfig = lorsatorRemoteConfig
            return this
        }

        public fun setTracking(tracking: Tracking): Builder {
            this.tracking = tracking
            return this
        }

        public fun setIsLoggingEnabled(isLoggingEnabled: Boolean): Builder {
            this.isLoggingEnabled = isLoggingEnabled
            return this
        }

        public fun build(): LorsatorUpdateManager {
            // Both dependencies are mandatory, and each missing one throws IllegalStateException
            // with its own message before any component is created.
            val nonNullLorsatorRemoteConfig = checkNotNull(lorsatorRemoteConfig) { "missing Lorsator Remote Config" }
            val nonNullTracking = checkNotNull(tracking) { "missing tracking" }
            // A second build() fails here while an instance exists, even with different settings.
            check(_instance == null) { "LorsatorUpdateManager has already been initialized" }

            val lorsatorUpdateComponent = DaggerLorsatorUpdateComponent.factory().create(
                applicationId = application.packageName,
                configurationInfo = ConfigurationInfo(
                    isLoggingEnabled = isLoggingEnabled,
                ),
                context = application,
                lorsatorRemoteConfig = nonNullLorsatorRemoteConfig,
                tracking = nonNullTracking,
            )
            return LorsatorUpdateManager(lorsatorUpdateComponent, Dispatchers.IO)
        }
    }
}
