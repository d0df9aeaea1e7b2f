/*
 * Suspends for a single configuration read and returns only its url field, so later changes are
 * not observed.
 */
package com.lorsator.domain.wrapper.configuration.usecases

import com.lorsator.domain.core.usecases.BaseResponsiveAsyncUseCase
import com.lorsator.domain.wrapper.configuration.ConfigurationRepository

@SuppressWarnings("UnnecessaryAbstractClass")
class GetCurrentServerUrlAsyncUseCase(
    private val configurationRepository: ConfigurationRepository
) : BaseResponsiveAsyncUseCase<String, Unit?>() {

    /**
     * The params value, whether null or Unit, is ignored.
     */
    override suspend fun call(params: Unit?): String =
        configurationRepository.getConfiguration().url
}
