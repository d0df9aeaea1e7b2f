/*
 * Registers the settings stack with Koin: a single local data source built on the settings data
 * store that DataStoreManager exposes, then a repository and two use cases that each resolve their
 * dependency through get. DataStoreManager must be registered in another loaded module, such as
 * storageModule.
 */
package com.lorsator.app.di

import com.lorsator.data.wrapper.core.storage.preferences.datastore.DataStoreManager
import com.lorsator.data.wrapper.settings.SettingsRepositoryImpl
import com.lorsator.data.wrapper.settings.local.SettingsLocalDataSource
import com.lorsator.data.wrapper.settings.local.SettingsLocalDataSourceImpl
import com.lorsator.domain.wrapper.settings.SettingsRepository
import com.lorsator.domain.wrapper.settings.usecases.GetInstallationDataReactiveUseCase
import com.lorsator.domain.wrapper.settings.usecases.MarkAppAsRunAsyncUseCase
import org.koin.dsl.module

val settingsModule = module {
    // Declared as single, so every repository built below wraps this same data source and the same
    // data store.
    single<SettingsLocalDataSource> {
        SettingsLocalDataSourceImpl(
            settingsDataStore = get<DataStoreManager>().settingsDataStore
        )
    }

    // As a factory, a new repository is created on each resolution.
    factory<SettingsRepository> {
        SettingsRepositoryImpl(
            settingsLocalDataSource = get<SettingsLocalDataSource>()
        )
    }

    // Each use case resolved here gets a fresh repository instance.
    factory { GetInstallationDataReactiveUseCase(settingsRepository = get<SettingsRepository>()) }
    factory { MarkAppAsRunAsyncUseCase(settingsRepository = get<SettingsRepository>()) }
}
