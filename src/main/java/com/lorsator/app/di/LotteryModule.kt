/*
 * Wires the lottery drawing and price features into Koin as a chain. The network client's Retrofit
 * instance yields a LotteryService, which feeds the remote data source, which in turn feeds the
 * repository that all five use cases take. Every binding is a factory, so each injection rebuilds
 * its part of the chain.
 */
package com.lorsator.app.di

import com.lorsator.data.lottery.remote.LotteryRemoteDataSource
import com.lorsator.data.lottery.remote.network.LotteryService
import com.lorsator.data.wrapper.core.network.LorsatorClient
import com.lorsator.data.wrapper.lottery.LotteryRepositoryImpl
import com.lorsator.data.wrapper.lottery.remote.LotteryRemoteDataSourceImpl
import com.lorsator.domain.lottery.LotteryRepository
import com.lorsator.domain.lottery.usecases.FetchDrawingsAsyncUseCase
import com.lorsator.domain.lottery.usecases.FetchLotteryPricesAsyncUseCase
import com.lorsator.domain.lottery.usecases.GetDrawingByIdAsyncUseCase
import com.lorsator.domain.lottery.usecases.GetDrawingsReactiveUseCase
import com.lorsator.domain.lottery.usecases.GetLotteryPriceAsyncUseCase

import org.koin.dsl.module

/**
 * A koin module for the lottery drawings and prices.
 */
val lotteryModule = module {
    // Retrofit's create makes a new service proxy on every resolution; the Retrofit itself comes
    // from whichever LorsatorClient the graph provides.
    factory<LotteryService> { get<LorsatorClient>().retrofit.create(LotteryService::class.java) }
    factory<LotteryRemoteDataSource> { LotteryRemoteDataSourceImpl(get()) }
    factory<LotteryRepository> { LotteryRepositoryImpl(get()) }
    factory { FetchDrawingsAsyncUseCase(get()) }
    factory { FetchLotteryPricesAsyncUseCase(get()) }
    factory { GetDrawingByIdAsyncUseCase(get()) }
    factory { GetDrawingsReactiveUseCase(get()) }
    factory { GetLotteryPriceAsyncUseCase(get()) }
}
