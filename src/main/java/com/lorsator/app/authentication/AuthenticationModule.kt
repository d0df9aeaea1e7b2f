/*
 * Registers the Koin bindings for authentication: a local data source built from three preference
 * stores, a repository over it, two biometric-status use cases and the authentication view model.
 * Each factory binding gives a new instance per request. Unnamed get() calls are resolved by type,
 * so every dependency they need must be in a loaded module.
 */
package com.lorsator.app.authentication

import android.content.Context
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.preference.PreferenceManager
import com.lorsator.app.authentication.biometric.BiometricHelper
import com.lorsator.data.wrapper.authentication.AuthenticationRepositoryImpl
import com.lorsator.data.wrapper.authentication.local.AuthenticationLocalDataSource
import com.lorsator.data.wrapper.authentication.local.AuthenticationLocalDataSourceImpl
import com.lorsator.data.wrapper.core.storage.preferences.SafePreferences
import com.lorsator.domain.wrapper.authentication.AuthenticationRepository
import com.lorsator.domain.wrapper.authentication.usecases.GetBiometricStatusUseCase
import com.lorsator.domain.wrapper.authentication.usecases.StoreBiometricStatusUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val authenticationModule = module {
    // The data source gets the current store plus two older ones, a "CredentialStore" file and the
    // default shared preferences.
    factory<AuthenticationLocalDataSource> {
        // SafePreferences from API 23 on, plain shared preferences below
        val preferences = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SafePreferences.createInstance(androidContext(), "AuthenticationPreferences")
        } else {
            androidContext().getSharedPreferences("AuthenticationPreferences", Context.MODE_PRIVATE)
        }

        // If preferences is null, the !! throws a NullPointerException and resolving this binding
        // fails.
        AuthenticationLocalDataSourceImpl(
            safePreferences = preferences!!,
            oldCredentialsPreferences = androidContext().getSharedPreferences(
                "CredentialStore",
                Context.MODE_PRIVATE
            ),
            oldFingerprintStatusPreferences = PreferenceManager.getDefaultSharedPreferences(androidContext())
        )
    }

    factory<AuthenticationRepository> { AuthenticationRepositoryImpl(get()) }

    factory { GetBiometricStatusUseCase(get(), get()) }

    factory { StoreBiometricStatusUseCase(get(), get()) }

    // Koin's viewModel binding ties the instance to the Android ViewModel lifecycle, so it is kept
    // across configuration changes.
    viewModel {
        AuthenticationViewModel(
            getBiometricStatusUseCase = get(),
            getConfigurationReactiveUseCase = get(),
            storeBiometricStatusUseCase = get(),
            biometricHelper = run {
                // The helper is built here from the app context rather than taken from the graph,
                // so no other binding shares it.
                val biometricManager = BiometricManager.from(androidContext())
                BiometricHelper(biometricManager)
            },
            tracking = get(),
            webNavigator = get(),
            coroutinesDispatcherProvider = get()
        )
    }
}
