/*
 * Reports whether strong biometric authentication can be used, based on the injected
 * BiometricManager.
 */
package com.lorsator.app.authentication.biometric

import android.os.Build
import androidx.biometric.BiometricManager
import timber.log.Timber

class BiometricHelper(
    private val biometricManager: BiometricManager
) {

    fun isBiometricAvailable(): Boolean {
        return try {
            // True only on API 23 or higher when canAuthenticate returns BIOMETRIC_SUCCESS. Any
            // other status, or any exception, gives false.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    biometricManager.canAuthenticate(
                        BiometricManager.Authenticators.BIOMETRIC_STRONG
                    ) == BiometricManager.BIOMETRIC_SUCCESS
        } catch (ex: Exception) {
            Timber.e(ex, "Unexpected error while determining if biometric is available")
            false
        }
    }
}
