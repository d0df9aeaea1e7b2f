/*
 * Registers the product feature's Koin graph: the database and local data source are shared
 * singletons, while the service, remote source, repository and use case are created anew on every
 * lookup.
 */
package com.lorsator.app.di

import com.lorsator.data.product.ProductRepositoryImpl
import com.lorsator.data.product.local.ProductLocalDataSource
import com.lorsator.data.product.local.ProductLocalDataSourceImpl
import com.lorsator.data.product.local.storage.ProductDatabase
import com.lorsator.data.product.remote.ProductRemoteDataSource
import com.lorsator.data.product.remote.ProductRemoteDataSourceImpl
import com.lorsator.data.product.remote.network.ProductService
import com.lorsator.data.wrapper.core.network.LorsatorClient
import com.lorsator.domain.product.ProductRepository
import com.lorsator.domain.product.usecases.FetchProductNamesAsyncUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * A koin module for the product feature data classes.
 */
val productModule = module {
    // Kept single so all callers share one database; androidContext() requires the Android context
    // to be supplied when Koin starts.
    single {
        ProductDatabase.createInstance(androidContext(), "mx.lorsator.app")
    }
    single<ProductLocalDataSource> {
        ProductLocalDataSourceImpl(
            get<ProductDatabase>().productDao(),
            14300
        )
    }
    // Needs a LorsatorClient definition from another loaded module, such as networkModule.
    factory<ProductService> { get<LorsatorClient>().retrofit.create(ProductService::class.java) }
    factory<ProductRemoteDataSource> { ProductRemoteDataSourceImpl(get()) }
    factory<ProductRepository> { ProductRepositoryImpl(get(), get()) }
    factory { FetchProductNamesAsyncUseCase(get()) }
}
