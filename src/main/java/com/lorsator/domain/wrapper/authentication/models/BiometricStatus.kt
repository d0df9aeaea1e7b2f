package com.lorsator.domain.wrapper.authentication.models

/**
 * Represents the state of the biometric feature
 */
sealed class BiometricStatus {

    /**
     * Initial state of the biometric feature when user has not decided yet is he wants to enable it
     */
    object Unknown : BiometricStatus()

    /**
     * User permanently declined the offer to enable the biometric authentication
     */
    object PermanentlyDisabled : BiometricStatus()

    /**
     * Shows that the user has enabled the biometric authentication, the feature contains the data
     * needed for the automatically login attempt
     */
    data class Saved(val username: String, val password: String) : BiometricStatus() {

        /**
         * Saved must hold usable credentials for the automatic login, so bad ones fail at
         * construction.
         */
        init {
            // A whitespace-only username is rejected, but a password of only spaces passes. Either
            // violation throws IllegalArgumentException.
            require(username.isNotBlank())
            require(password.isNotEmpty())
        }
    }

    /**
     * The device doesn't support the biometric authentication feature
     */
    object UnavailableFeature : BiometricStatus()
}
