/*
 * Exposes the configuration as a stream: calling with Unit returns the repository's flow as is, so
 * collectors receive exactly what that flow emits.
 */
package com.lorsator.domain.wrapper.configuration.usecases

import com.lorsator.domain.core.usecases.BaseReactiveUseCase
import com.lorsator.domain.wrapper.configuration.ConfigurationRepository
import com.lorsator.domain.wrapper.configuration.models.Configuration
import kotlinx.coroutines.flow.Flow

@SuppressWarnings("UnnecessaryAbstractClass")
class GetConfigurationReactiveUseCase(
    private val configurationRepository: ConfigurationRepository
) : BaseReactiveUseCase<Configuration, Unit>() {

    /**
     * No mapping or error handling is added here.
     */
    override fun call(params: Unit): Flow<Configuration> =
        configurationRepository.getConfigurationAsFlow()
}
