package com.lorsator.domain.wrapper.settings.usecases

import com.lorsator.domain.core.usecases.BaseResponsiveAsyncUseCase
import com.lorsator.domain.wrapper.settings.SettingsRepository
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.firstOrNull

/**
 * Marks the app as run with the given date and time.
 */
class MarkAppAsRunAsyncUseCase(
    private val settingsRepository: SettingsRepository
) : BaseResponsiveAsyncUseCase<Unit, MarkAppAsRunAsyncUseCase.Params>() {
    override suspend fun call(params: Params) {
        val data = settingsRepository.getInstallationData().firstOrNull()
        // An empty flow gives null and also skips. Data holding a first-run time always has
        // isFirstRun false, so that time is never overwritten.
        if(data?.isFirstRun != true) return // Only marked when the app is run for the first time.
        settingsRepository.markAppAsRun(params.offsetDateTime)
    }

    data class Params(val offsetDateTime: OffsetDateTime)
}
