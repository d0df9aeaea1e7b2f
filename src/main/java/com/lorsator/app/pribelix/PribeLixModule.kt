/*
 * Koin module that provides one shared PribeLixProvider built from three injected dependencies,
 * plus a PribeLixViewModel.
 */
package com.lorsator.app.pribelix

import com.lorsator.app.pribelix.interstitials.PribeLixViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val pribeLixModule = module {
    single<PribeLixProvider> {
        PribeLixProviderImpl(
            get(),
            get(),
            get()
        )
    }
    // Koin creates this view model in its owner's view model scope.
    viewModel { PribeLixViewModel(get(), get()) }
}
