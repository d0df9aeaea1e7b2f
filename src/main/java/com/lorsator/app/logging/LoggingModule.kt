/*
 * Registers one shared LoggingProviderImpl as the Koin LoggingProvider, built from the Android
 * application, an injected ConfigurationHelper and the Crashlytics instance.
 */
package com.lorsator.app.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val loggingModule = module {
    single<LoggingProvider> {
        LoggingProviderImpl(
            androidApplication(),
            get(),
            FirebaseCrashlytics.getInstance()
        )
    }
}
