package com.lorsator.app.web

import com.lorsator.app.web.browser.ExternalWebViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * This web module holds the single dependency used to generate the ExternalWebViewModel.
 */
val webModule = module {
    viewModel {
        // Both constructor arguments are resolved by type from the Koin graph.
        ExternalWebViewModel(
            get(),
            get()
        )
    }
}
