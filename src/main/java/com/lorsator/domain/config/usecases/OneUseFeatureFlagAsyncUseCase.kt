package com.lorsator.domain.config.usecases

import com.lorsator.domain.config.ConfigRepository
import com.lorsator.domain.core.usecases.BaseResponsiveAsyncUseCase

class OneUseFeatureFlagAsyncUseCase(
    private val configRepository: ConfigRepository
) : BaseResponsiveAsyncUseCase<Boolean, String>() {

    override suspend fun call(params: String): Boolean {
        val isFlagSet = configRepository.getFeatureFlag(params)

        // A set flag is consumed: it is reset once it has been read as true
        if (isFlagSet) {
            // !isFlagSet is always false here, so this clears the flag. A false read writes nothing.
            configRepository.setFeatureFlag(params, !isFlagSet)
        }

        return isFlagSet
    }
}
