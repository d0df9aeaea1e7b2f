/*
 * Extension helpers over GetRemoteConfigValueUseCase that infer the type from a reified parameter,
 * default booleans to false and map a string value to an enum constant or null.
 */
package com.lorsator.domain.wrapper.configuration.ext

import com.lorsator.domain.core.models.Result
import com.lorsator.domain.wrapper.configuration.usecases.GetRemoteConfigValueUseCase
import timber.log.Timber

inline fun <reified T : Any> GetRemoteConfigValueUseCase.execute(key: String): Result<T> =
    this.execute(key, T::class)

/**
 * Falls back to false when peekSuccessOrNull gives null.
 */
fun GetRemoteConfigValueUseCase.executeSafeBoolean(key: String): Boolean =
    execute(key, Boolean::class).peekSuccessOrNull() ?: false

inline fun <reified T : Enum<T>> GetRemoteConfigValueUseCase.executeSafeEnumOrNull(
    key: String
): T? = execute(key, String::class).peekSuccessOrNull()?.let { safeRemoteValue ->
    runCatching {
        // The name must match a constant exactly, including case; an unknown name throws, is
        // logged with the supported names and becomes null.
        enumValueOf<T>(safeRemoteValue)
    }.onFailure {
        Timber.e(it, "Remote Config - Invalid value $safeRemoteValue for this client. Supported values: ${enumValues<T>().joinToString()}")
    }.getOrNull()
}
