/*
 * Exposes installation data as a stream, taking no parameters and returning the repository's flow
 * unchanged.
 */
package com.lorsator.domain.wrapper.settings.usecases

import com.lorsator.domain.core.usecases.BaseReactiveUseCase
import com.lorsator.domain.wrapper.settings.SettingsRepository
import com.lorsator.domain.wrapper.settings.models.InstallationData
import kotlinx.coroutines.flow.Flow

/**
 * Retrieves the installation data.
 */
class GetInstallationDataReactiveUseCase(
    private val settingsRepository: SettingsRepository
) : BaseReactiveUseCase<InstallationData, Unit>() {
    /**
     * Nothing is cached or mapped here, so collecting behaves exactly as the repository's flow
     * does.
     */
    override fun call(params: Unit): Flow<InstallationData> = settingsRepository.getInstallationData()
}
