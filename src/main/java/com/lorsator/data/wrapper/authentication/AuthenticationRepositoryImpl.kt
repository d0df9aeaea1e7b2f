/*
 * Thin AuthenticationRepository that passes biometric status reads and writes straight to the
 * local data source without adding logic, so all storage and migration rules sit there.
 */
package com.lorsator.data.wrapper.authentication

import com.lorsator.data.wrapper.authentication.local.AuthenticationLocalDataSource
import com.lorsator.domain.wrapper.authentication.AuthenticationRepository
import com.lorsator.domain.wrapper.authentication.models.BiometricStatus

class AuthenticationRepositoryImpl(
    private val authenticationLocalDataSource: AuthenticationLocalDataSource
) : AuthenticationRepository {

    override fun getBiometricStatus(): BiometricStatus =
        authenticationLocalDataSource.biometricStatus

    override fun storeBiometricStatus(biometricStatus: BiometricStatus) {
        authenticationLocalDataSource.storeBiometricStatus(biometricStatus)
    }
}
