/*
 * Koin module that wires the app-rate feature: a local data source built on the Android context, a
 * repository that pairs it with the configuration data source, three use cases over that
 * repository, and a provider that combines the use cases with tracking.
 * ConfigurationLocalDataSource, ConfigurationHelper and Tracking are not declared here, so
 * resolution fails unless another loaded module supplies them.
 */
package com.lorsator.app.apprate

import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.lorsator.data.wrapper.appRate.AppRateRepositoryImpl
import com.lorsator.data.wrapper.appRate.local.AppRateLocalDataSource
import com.lorsator.data.wrapper.appRate.local.AppRateLocalDataSourceImpl
import com.lorsator.data.wrapper.configuration.local.ConfigurationLocalDataSource
import com.lorsator.domain.wrapper.appRate.AppRateRepository
import com.lorsator.domain.wrapper.appRate.usecases.IncreaseTimesAppIsActiveAsyncUseCase
import com.lorsator.domain.wrapper.appRate.usecases.MarkAppRateAsPromptedAsyncUseCase
import com.lorsator.domain.wrapper.appRate.usecases.ShouldAppRateBePromptedAsyncUseCase
import com.lorsator.domain.wrapper.configuration.helper.ConfigurationHelper
import com.lorsator.tracking.Tracking
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val appRateModule = module {
    // Factory scope, so each request builds a new instance; any state they share must live in
    // storage reached through the context.
    factory<AppRateLocalDataSource> {
        AppRateLocalDataSourceImpl(
            context = androidContext()
        )
    }
    factory<AppRateRepository> {
        AppRateRepositoryImpl(
            appRateLocalDataSource = get<AppRateLocalDataSource>(),
            configurationLocalDataSource = get<ConfigurationLocalDataSource>()
        )
    }
    factory {
        IncreaseTimesAppIsActiveAsyncUseCase(
            appRateRepository = get<AppRateRepository>()
        )
    }
    factory {
        MarkAppRateAsPromptedAsyncUseCase(
            appRateRepository = get<AppRateRepository>()
        )
    }
    factory {
        ShouldAppRateBePromptedAsyncUseCase(
            appRateRepository = get<AppRateRepository>(),
            configurationHelper = get<ConfigurationHelper>()
        )
    }
    // Each injection rebuilds the whole chain of use cases and repositories beneath this provider.
    factory<AppRateProvider> {
        AppRateProviderImpl(
            increaseTimesAppIsActiveAsyncUseCase = get<IncreaseTimesAppIsActiveAsyncUseCase>(),
            markAppRateAsPromptedAsyncUseCase = get<MarkAppRateAsPromptedAsyncUseCase>(),
            shouldAppRateBePromptedAsyncUseCase = get<ShouldAppRateBePromptedAsyncUseCase>(),
            tracking = get<Tracking>()
        )
    }
    // Single scope keeps one ReviewManager for the process, created from the Application rather
    // than an Activity.
    single<ReviewManager> { ReviewManagerFactory.create(androidApplication()) }
}
