/*
 * Persists a caller-supplied biometric status, which arrives wrapped in Params, gated on the same
 * configuration flag as the read use case.
 */
package com.lorsator.domain.wrapper.authentication.usecases

import com.lorsator.domain.core.usecases.BaseResponsiveAsyncUseCase
import com.lorsator.domain.wrapper.authentication.AuthenticationRepository
import com.lorsator.domain.wrapper.authentication.models.BiometricStatus
import com.lorsator.domain.wrapper.configuration.ConfigurationRepository

class StoreBiometricStatusUseCase(
    private val authenticationRepository: AuthenticationRepository,
    private val configurationRepository: ConfigurationRepository,
) : BaseResponsiveAsyncUseCase<Unit, StoreBiometricStatusUseCase.Params>() {

    override suspend fun call(params: Params) {
        val configuration = configurationRepository.getConfiguration()
        // A failing check throws IllegalStateException before anything is written, so a disabled
        // configuration leaves the stored status untouched.
        check(configuration.biometricAuthenticationEnabled)
        authenticationRepository.storeBiometricStatus(params.status)
    }

    data class Params(val status: BiometricStatus)
}
