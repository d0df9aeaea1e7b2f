/*
 * Registers one shared AdjustProviderImpl, built from the Android application.
 */
package com.lorsator.app.adjust

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val adjustModule = module {

    single<AdjustProvider> {
        AdjustProviderImpl(androidApplication())
    }
}
