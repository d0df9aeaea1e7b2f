/*
 * Records through the repository that the app rating was prompted, so the rate dialog is not shown
 * again.
 */
package com.lorsator.domain.wrapper.appRate.usecases

import com.lorsator.domain.core.usecases.BaseResponsiveAsyncUseCase
import com.lorsator.domain.wrapper.appRate.AppRateRepository

class MarkAppRateAsPromptedAsyncUseCase(
    private val appRateRepository: AppRateRepository
) : BaseResponsiveAsyncUseCase<Unit, Unit>() {

    override suspend fun call(params: Unit) {
        appRateRepository.markAppRateAsPrompted()
    }
}
