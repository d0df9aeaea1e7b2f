/*
 * Use case that writes one boolean feature flag through the repository and returns Unit; the key
 * and value travel together in Params.
 */
package com.lorsator.domain.config.usecases

import com.lorsator.domain.config.ConfigRepository
import com.lorsator.domain.core.usecases.BaseResponsiveAsyncUseCase

class SetFeatureFlagAsyncUseCase(
    private val configRepository: ConfigRepository
) : BaseResponsiveAsyncUseCase<Unit, SetFeatureFlagAsyncUseCase.Params>() {

    override suspend fun call(params: Params) {
        configRepository.setFeatureFlag(params.key, params.value)
    }

    data class Params(
        val key: String,
        val value: Boolean
    )

}
