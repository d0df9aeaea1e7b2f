/*
 * Decides whether to show the app rating dialog: only the in-market app asks the repository, and
 * every other build gets false.
 */
package com.lorsator.domain.wrapper.appRate.usecases

import com.lorsator.domain.core.usecases.BaseResponsiveAsyncUseCase
import com.lorsator.domain.wrapper.appRate.AppRateRepository
import com.lorsator.domain.wrapper.configuration.helper.ConfigurationHelper

class ShouldAppRateBePromptedAsyncUseCase(
    private val appRateRepository: AppRateRepository,
    private val configurationHelper: ConfigurationHelper,
) : BaseResponsiveAsyncUseCase<Boolean, Unit>() {

    /**
     * The repository is not consulted at all when isInMarketApp() is false.
     */
    override suspend fun call(params: Unit): Boolean = if (configurationHelper.isInMarketApp()) {
        appRateRepository.shouldAppRateBePrompted()
    } else false
}
