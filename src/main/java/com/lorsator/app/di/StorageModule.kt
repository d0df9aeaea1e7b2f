/*
 * Provides app-wide storage singletons built from the Android context: the DataStoreManager that
 * settingsModule depends on, and the database.
 */
package com.lorsator.app.di

import com.lorsator.data.wrapper.core.storage.LorsatorDatabase
import com.lorsator.data.wrapper.core.storage.preferences.datastore.DataStoreManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val storageModule = module {
    single { DataStoreManager(context = androidContext()) }
    // As a single, createInstance runs at most once, on first resolution.
    single { LorsatorDatabase.createInstance(context = androidContext(), databaseName = "mx.lorsator.app") }
}
