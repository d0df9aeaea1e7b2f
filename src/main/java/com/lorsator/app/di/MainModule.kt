package com.lorsator.app.di

import com.lorsator.app.MainViewModel
import com.lorsator.app.MainWebViewModel
import com.lorsator.app.navigation.web.WebNavigator
import com.lorsator.app.navigation.web.WebNavigatorImpl

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val mainModule = module {
    // One navigator shared by every view model that navigates the main WebView.
    single<WebNavigator> { WebNavigatorImpl() }

    viewModel {
        MainViewModel(
            get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get()
        )
    }

    viewModel { MainWebViewModel(get(), get()) }
}
