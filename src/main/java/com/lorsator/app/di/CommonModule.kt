/*
 * Supplies shared helpers: one dispatcher provider for the whole process, and date and permission
 * helpers created again on each request from the Android context.
 */
package com.lorsator.app.di

import com.lorsator.app.core.providers.CoroutinesDispatcherProvider
import com.lorsator.app.providers.date.DateProvider
import com.lorsator.app.providers.date.DateProviderImpl
import com.lorsator.app.security.PermissionManager

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val commonModule = module {
    single<CoroutinesDispatcherProvider> {
        object : CoroutinesDispatcherProvider {
            /**
             * Main maps to Dispatchers.Main, io to IO and computation to Default, the pool sized
             * for CPU-bound work.
             */
            override val main: CoroutineDispatcher get() = Dispatchers.Main
            override val io: CoroutineDispatcher get() = Dispatchers.IO
            override val computation: CoroutineDispatcher get() = Dispatchers.Default
        }
    }

    // Only the context's resources are handed over, not the context itself.
    factory<DateProvider> { DateProviderImpl(androidContext().resources) }

    factory { PermissionManager(androidContext()) }
}
