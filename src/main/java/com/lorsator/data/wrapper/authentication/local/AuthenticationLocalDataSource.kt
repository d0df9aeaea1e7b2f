/*
 * Read-and-store contract for the biometric login status, including saved username and password
 * credentials.
 */
package com.lorsator.data.wrapper.authentication.local

import com.lorsator.domain.wrapper.authentication.models.BiometricStatus

interface AuthenticationLocalDataSource {
    val biometricStatus: BiometricStatus
    fun storeBiometricStatus(biometricStatus: BiometricStatus)
}
