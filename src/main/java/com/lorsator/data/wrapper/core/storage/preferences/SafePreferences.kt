/*
 * Builds a SharedPreferences instance for a given file name, encrypting both key names and values
 * when the platform crypto setup succeeds. Key names use deterministic AES256_SIV, so the same key
 * always maps to the same stored name, while values use AES256_GCM. Any exception is logged, and
 * the same file name is then opened as ordinary private SharedPreferences. Callers therefore
 * always get a usable instance, but in that case values are stored unencrypted.
 */
package com.lorsator.data.wrapper.core.storage.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import timber.log.Timber

object SafePreferences {

    fun createInstance(
        context: Context,
        sharedPreferencesFileName: String,
    ): SharedPreferences {
        return try {
            val masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
            EncryptedSharedPreferences.create(
                sharedPreferencesFileName,
                masterKey,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )

        } catch (e: Exception) {
            Timber.e(e, "Failed to create encrypted preferences, falling back to plain Shared Preferences")
            // Create SharedPreferences as fallback
            context.getSharedPreferences(sharedPreferencesFileName, Context.MODE_PRIVATE)
        }
    }

}
