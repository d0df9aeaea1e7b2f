/*
 * A Koin module that binds AnalyticsProvider to the Firebase implementation and
 * FirebaseMessagingProvider to FirebaseMessagingProviderImpl, each as a single instance; get()
 * resolves their other dependencies from elsewhere in the graph.
 */
package com.lorsator.app.firebase

import com.lorsator.app.analytics.AnalyticsProvider

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val firebaseModule = module {

    single<AnalyticsProvider> {
        FirebaseAnalyticsProvider(
            context = androidContext(),
            pribeLixProvider = get()
        )
    }

    single<FirebaseMessagingProvider> {
        FirebaseMessagingProviderImpl(
            adjustProvider = get(),
            pribeLixProvider = get(),
            permissionManager = get(),
        )
    }
}
