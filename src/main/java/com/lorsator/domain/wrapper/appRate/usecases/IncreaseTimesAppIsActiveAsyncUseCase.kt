/*
 * Runs the repository's app-usage increase as an async use case that takes no input and returns
 * nothing.
 */
package com.lorsator.domain.wrapper.appRate.usecases

import com.lorsator.domain.core.usecases.BaseResponsiveAsyncUseCase
import com.lorsator.domain.wrapper.appRate.AppRateRepository

class IncreaseTimesAppIsActiveAsyncUseCase(
    private val appRateRepository: AppRateRepository
) : BaseResponsiveAsyncUseCase<Unit, Unit>() {

    /**
     * Each call raises the stored usage count again.
     */
    override suspend fun call(params: Unit) {
        appRateRepository.increaseTimesAppIsActive()
    }
}
