package com.lorsator.remote.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorsator.data.core.parser.createMoshiInstance
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Lorsator Remote Config handler.
 * */
interface LorsatorRemoteConfig {
    /**
     * Fetches the latest remote config from the server
     * */
    suspend fun init()

    /**
     * Returns the value of the key provided. If it fails to parse the value to the provided class, null would be returned
     * @param key remote config key
     * @param kClass parameter class type
     * @return the value of the key
     * */
    fun <T : Any> getValueOrNull(
        key: String,
        kClass: KClass<T>
    ): T?

    /**
     * Flow for returned value from [getValueOrNull] automatically updates when the value changes in remote server.
     * @param willListenRealTimeChanges if set to true, [FirebaseRemoteConfig] will be listening to changes and propagate it to collectors. If set to false, value will be only updated when [init] is re-called.
     * @see [getValueOrNull]
     * */
    fun <T : Any> getValueOrNullAsFlow(
        key: String,
        kClass: KClass<T>,
        willListenRealTimeChanges: Boolean = false
    ): Flow<T?>

    /**
     * Returns the list value of the key provided. If it fails to parse the value to the provided class, null would be returned
     * @param key remote config key
     * @param kClass parameter class type
     * @return the list value of the key
     * */
    fun <T : Any> getValueListOrNull(
        key: String,
        kClass: KClass<T>
    ): List<T>?

    /**
     * Flow for returned value from [getValueListOrNull] automatically updates when the value changes in remote server.
     * @param willListenRealTimeChanges if set to true, [FirebaseRemoteConfig] will be listening to changes and propagate it to collectors. If set to false, value will be only updated when [init] is re-called.
     * @see [getValueListOrNull]
     * */
    fun <T : Any> getValueListOrNullAsFlow(
        key: String,
        kClass: KClass<T>,
        willListenRealTimeChanges: Boolean = false
    ): Flow<List<T>?>

    /**
     * Builder class for creating an instance of the [LorsatorRemoteConfig]
     * */
    class Builder {
        // Renames the JVM setter because the property setter and the fluent
        // setFirebaseRemoteConfig() would otherwise have the same JVM signature and fail to
        // compile.
        @set:JvmName("setFirebaseRemoteConfig_2")
        lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

        // Fluent setters return this builder so calls can be chained before build().
        fun setFirebaseRemoteConfig(firebaseRemoteConfig: FirebaseRemoteConfig) = apply {
            this.firebaseRemoteConfig = firebaseRemoteConfig
        }

        // No JvmName is needed here because the setter of an "is" property compiles to setDebug,
        // which does not collide with setIsDebug.
        var isDebug: Boolean = false

        fun setIsDebug(isDebug: Boolean) = apply {
            this.isDebug = isDebug
        }

        // Renamed for the same signature clash as setFirebaseRemoteConfig. Each Builder creates
        // its own default Moshi unless one is supplied.
        @set:JvmName("setMoshi_2")
        var moshi: Moshi = createMoshiInstance()

        fun setMoshi(moshi: Moshi) = apply {
            this.moshi = moshi
        }

        // Renamed for the same signature clash. Listening to config updates is on by default.
        @set:JvmName("setWillListenConfigUpdates_2")
        var willListenConfigUpdates: Boolean = true

        fun setWillListenConfigUpdates(willListenConfigUpdates: Boolean) = apply {
            this.willListenConfigUpdates = willListenConfigUpdates
        }

        fun build(): LorsatorRemoteConfig {
            // A lateinit property has no default, so build() throws IllegalArgumentException
            // unless a FirebaseRemoteConfig was set first.
            require(this::firebaseRemoteConfig.isInitialized) { "FirebaseRemoteConfig has not been initialized" }
            return LorsatorRemoteConfigImpl(
                firebaseRemoteConfig = firebaseRemoteConfig,
                isDebug = isDebug,
                moshi = moshi,
                willListenConfigUpdates = willListenConfigUpdates
            )
        }
    }
}

/** Reified shorthand for [LorsatorRemoteConfig.getValueOrNull]. */
inline fun <reified T : Any> LorsatorRemoteConfig.getValueOrNull(key: String): T? = getValueOrNull(key, T::class)
