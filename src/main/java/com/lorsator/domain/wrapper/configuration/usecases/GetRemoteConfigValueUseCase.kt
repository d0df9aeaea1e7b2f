package com.lorsator.domain.wrapper.configuration.usecases

import com.lorsator.domain.core.models.Result
import com.lorsator.domain.wrapper.configuration.ConfigurationRepository
import kotlin.reflect.KClass

class GetRemoteConfigValueUseCase(
    private val configurationRepository: ConfigurationRepository
) {

    /**
     * Repository exceptions, and a value that is unset or unreadable, are returned as
     * Result.Failure instead of reaching the caller.
     */
    fun <T : Any> execute(key: String, kClass: KClass<T>): Result<T> = runCatching {
        configurationRepository.getRemoteConfigurationValueOrNull(key, kClass)!!
    }.fold(
        onSuccess = { Result.Success(it) },
        onFailure = { Result.Failure(it) }
    )
}
