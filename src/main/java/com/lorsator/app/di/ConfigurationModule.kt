/*
 * Wires the app's configuration feature into Koin. Local and remote data sources are built from
 * the shared database's configuration DAO and a Retrofit ConfigurationService. These, plus a
 * single LorsatorRemoteConfig wrapping FirebaseRemoteConfig, feed one shared
 * ConfigurationRepositoryImpl, and the three use cases are created fresh on each request.
 * LorsatorDatabase and LorsatorClient are resolved lazily from the Koin graph, so they must be
 * registered there before any of these bindings are first requested.
 */
package com.lorsator.app.di

import android.webkit.WebSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorsator.data.wrapper.configuration.ConfigurationRepositoryImpl
import com.lorsator.data.wrapper.configuration.local.ConfigurationLocalDataSource
import com.lorsator.data.wrapper.configuration.local.ConfigurationLocalDataSourceImpl
import com.lorsator.data.wrapper.configuration.remote.ConfigurationRemoteDataSource
import com.lorsator.data.wrapper.configuration.remote.ConfigurationRemoteDataSourceImpl
import com.lorsator.data.wrapper.configuration.remote.network.ConfigurationService
import com.lorsator.data.wrapper.core.network.LorsatorClient
import com.lorsator.data.wrapper.core.storage.LorsatorDatabase
import com.lorsator.domain.wrapper.configuration.ConfigurationRepository
import com.lorsator.domain.wrapper.configuration.helper.ConfigurationHelper
import com.lorsator.domain.wrapper.configuration.usecases.GetConfigurationReactiveUseCase
import com.lorsator.domain.wrapper.configuration.usecases.GetCurrentServerUrlAsyncUseCase
import com.lorsator.domain.wrapper.configuration.usecases.SetServerUrlAsyncUseCase
import com.lorsator.remote.config.LorsatorRemoteConfig
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val configurationModule = module {

    single {
        // This needs Koin started with androidContext(). Because the binding is a single, the
        // WebView user agent is read only once per process.
        val userAgent: String = WebSettings.getDefaultUserAgent(androidContext())

        ConfigurationHelper(
                "mx.lorsator.app",
                "es_MX",
            userAgent,
            14300,
            "1.43.0"
        )
    }

    factory {

        get<LorsatorDatabase>().configurationDao()
    }
    factory<ConfigurationLocalDataSource> { ConfigurationLocalDataSourceImpl(get()) }

    factory {
        // Each resolution calls create() on the shared Retrofit instance, so every injection
        // receives a new service proxy.
        get<LorsatorClient>().retrofit.create(ConfigurationService::class.java)
    }
    factory<ConfigurationRemoteDataSource> { ConfigurationRemoteDataSourceImpl(get(), get()) }

    // Kept as a single so one LorsatorRemoteConfig wraps the shared FirebaseRemoteConfig
    // instance, with debug mode off.
    single {
        val builder = LorsatorRemoteConfig.Builder()
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val remoteConfigIsDebug = false

        builder
                .setFirebaseRemoteConfig(remoteConfig)
                .setIsDebug(remoteConfigIsDebug)
                .build()
    }

    // As a single, every consumer shares one repository instance. Its three constructor arguments
    // are resolved by type.
    single<ConfigurationRepository> { ConfigurationRepositoryImpl(get(), get(), get()) }

    //region Domain layer

    factory { GetConfigurationReactiveUseCase(get()) }

    factory { GetCurrentServerUrlAsyncUseCase(get()) }

    factory { SetServerUrlAsyncUseCase(get()) }

    //endregion
}
