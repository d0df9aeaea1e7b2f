/*
 * Use case that reads one boolean feature flag, taking the flag key as its parameter and returning
 * the repository's value unchanged.
 */
package com.lorsator.domain.config.usecases

import com.lorsator.domain.config.ConfigRepository
import com.lorsator.domain.core.usecases.BaseResponsiveAsyncUseCase

class GetFeatureFlagAsyncUseCase(
    private val configRepository: ConfigRepository
) : BaseResponsiveAsyncUseCase<Boolean, String>() {

    override suspend fun call(params: String): Boolean {
        return configRepository.getFeatureFlag(params)
    }
}
