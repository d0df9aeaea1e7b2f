/*
 * Keeps the biometric login state in safePreferences as a permanently-disabled flag plus a saved
 * username and password. On construction it copies state from two older preference sets before any
 * read. biometricStatus rebuilds a BiometricStatus from the stored keys on every read.
 * storeBiometricStatus writes only the two variants that carry data.
 */
package com.lorsator.data.wrapper.authentication.local

import android.content.SharedPreferences
import android.os.Build
import com.lorsator.data.wrapper.core.ext.getStringOrNull
import com.lorsator.data.wrapper.core.ext.useStringAndRemove
import com.lorsator.domain.wrapper.authentication.models.BiometricStatus

class AuthenticationLocalDataSourceImpl(
    private val safePreferences: SharedPreferences,
    oldCredentialsPreferences: SharedPreferences,
    oldFingerprintStatusPreferences: SharedPreferences
) : AuthenticationLocalDataSource {

    // Moves values stored by the previous preference layout into the safe preferences
    init {
        // safePreferences is a constructor property, so it is already set when this runs and calls
        // storeBiometricStatus.
        migrateOldBiometricPreferences(
            oldCredentialsPreferences = oldCredentialsPreferences,
            oldFingerprintStatusPreferences = oldFingerprintStatusPreferences
        )
    }

    override val biometricStatus: BiometricStatus
        get() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            BiometricStatus.UnavailableFeature
        } else if (safePreferences.getBoolean(KEY_IS_PERMANENTLY_DISABLED, false)) {
            BiometricStatus.PermanentlyDisabled
        } else {
            val username = safePreferences.getStringOrNull(KEY_USERNAME)
            // Both username and password must be present. If either getStringOrNull returns null,
            // the status is Unknown.
            if (username != null) {
                val password = safePreferences.getStringOrNull(KEY_PASSWORD)
                if (password != null) {
                    BiometricStatus.Saved(
                        username = username,
                        password = password
                    )
                } else {
                    BiometricStatus.Unknown
                }
            } else {
                BiometricStatus.Unknown
            }
        }

    override fun storeBiometricStatus(biometricStatus: BiometricStatus) {
        // Nothing here clears the disabled flag or removes credentials, and Unknown or
        // UnavailableFeature are ignored, so storing them leaves the earlier state in place.
        when (biometricStatus) {
            is BiometricStatus.PermanentlyDisabled -> {
                safePreferences.edit()
                    .putBoolean(KEY_IS_PERMANENTLY_DISABLED, true)
                    .apply()
            }

            is BiometricStatus.Saved -> {
                // Writes both credentials in one edit so they are committed together.
                safePreferences.edit()
                    .putString(KEY_USERNAME, biometricStatus.username)
                    .putString(KEY_PASSWORD, biometricStatus.password)
                    .apply()
            }

            else -> {
                // nothing to do here
            }
        }
    }

    private fun migrateOldBiometricPreferences(
        oldCredentialsPreferences: SharedPreferences,
        oldFingerprintStatusPreferences: SharedPreferences
    ) {
        // The old fingerprint status is read first so this flag is known before the credentials
        // are handled. A disabled old state wins, and its credentials are not copied.
        var isPermanentlyDisabled = false
        oldFingerprintStatusPreferences.useStringAndRemove(OLD_KEY_FINGERPRINT_STATUS) { status ->
            if (status == OLD_VALUE_IS_PERMANENTLY_DISABLED) {
                storeBiometricStatus(BiometricStatus.PermanentlyDisabled)
                isPermanentlyDisabled = true
            }
        }
        // The password lookup is nested inside the username callback, so it is reached only when
        // the username callback runs.
        oldCredentialsPreferences.useStringAndRemove(OLD_KEY_USERNAME) { username ->
            oldCredentialsPreferences.useStringAndRemove(OLD_KEY_PASSWORD) { password ->
                if (!isPermanentlyDisabled) {
                    storeBiometricStatus(
                        BiometricStatus.Saved(
                            username = username,
                            password = password
                        )
                    )
                }
            }
        }
    }

    companion object {
        const val KEY_USERNAME = "safeUserName"
        const val KEY_PASSWORD = "safePassword"
        const val KEY_IS_PERMANENTLY_DISABLED = "isPermanentlyDisabled"

        const val OLD_AUTHENTICATION_PREFERENCES_NAME = "CredentialStore"
        const val OLD_KEY_USERNAME = "username"
        const val OLD_KEY_PASSWORD = "password"
        const val OLD_KEY_FINGERPRINT_STATUS = "keyFingerprintStatus"
        const val OLD_VALUE_IS_PERMANENTLY_DISABLED = "isPermanentlyDisabled"

        const val AUTHENTICATION_PREFERENCES_NAME = "AuthenticationPreferences"
    }
}
