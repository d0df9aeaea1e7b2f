package com.lorsator.app.di

import com.lorsator.data.wrapper.core.network.LorsatorClient
import org.koin.dsl.module

/**
 * A koin module for networking instances.
 */
val networkModule = module {
    // Single, so every service shares one client; last argument resolved by Koin.
    single { LorsatorClient(System.getProperty("lorsator.backendUrl", "https://www.app.example"), "eulrhkVz1bo=", get()) }
}
