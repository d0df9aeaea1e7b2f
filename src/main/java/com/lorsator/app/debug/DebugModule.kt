/*
 * Koin module that registers SettingAppViewModel and resolves its four constructor arguments from
 * the graph.
 */
package com.lorsator.app.debug

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val debugModule = module {
    viewModel {
        SettingAppViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
}
