package com.lorsator.domain.wrapper.authentication

import com.lorsator.domain.wrapper.authentication.models.BiometricStatus

/**
 * Status is read and stored synchronously, unlike the suspend repositories here.
 */
interface AuthenticationRepository {

    /**
     * Returns the current status of the feature
     */
    fun getBiometricStatus(): BiometricStatus

    /**
     * Stores the new biometric status
     */
    fun storeBiometricStatus(biometricStatus: BiometricStatus)
}
