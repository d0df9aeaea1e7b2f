/*
 * Tells Koin how to build the application view model with a root-detection checker.
 */
package com.lorsator.app.di

import com.kimchangyoun.rootbeerFresh.RootBeer
import com.lorsator.app.LorsatorApplicationViewModel

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val applicationModule = module {
    // factory creates a new view model, and a new RootBeer, on every request.
    factory {
        LorsatorApplicationViewModel(
            get(),
            get(),
            RootBeer(androidApplication()),
            get()
        )
    }
}
