/*
 * Reads the stored biometric status, but only after the current configuration confirms that
 * biometric authentication is enabled; otherwise the call fails.
 */
package com.lorsator.domain.wrapper.authentication.usecases

import com.lorsator.domain.core.usecases.BaseResponsiveAsyncUseCase
import com.lorsator.domain.wrapper.authentication.AuthenticationRepository
import com.lorsator.domain.wrapper.authentication.models.BiometricStatus
import com.lorsator.domain.wrapper.configuration.ConfigurationRepository

class GetBiometricStatusUseCase(
    private val authenticationRepository: AuthenticationRepository,
    private val configurationRepository: ConfigurationRepository,
) : BaseResponsiveAsyncUseCase<BiometricStatus, Unit>() {

    override suspend fun call(params: Unit): BiometricStatus {
        val configuration = configurationRepository.getConfiguration()
        // check throws IllegalStateException when the flag is false, so the repository is never
        // read.
        check(configuration.biometricAuthenticationEnabled)
        return authenticationRepository.getBiometricStatus()
    }
}
