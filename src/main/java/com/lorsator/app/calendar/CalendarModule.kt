/*
 * Koin module that wires the calendar chain: a content resolver and a DAO feed the local data
 * source, which the repository combines with a configuration data source. The repository and a
 * configuration helper then feed two use cases, and CalendarProviderImpl joins those. Every
 * binding is a factory, so each get() builds a new instance rather than sharing one. The graph
 * must also supply LorsatorDatabase, the configuration data source and the configuration helper,
 * or get() fails when a factory runs.
 */
package com.lorsator.app.calendar

import com.lorsator.data.wrapper.calendar.CalendarRepositoryImpl
import com.lorsator.data.wrapper.calendar.local.CalendarLocalDataSource
import com.lorsator.data.wrapper.calendar.local.CalendarLocalDataSourceImpl
import com.lorsator.data.wrapper.calendar.local.calendar.CalendarContentResolver
import com.lorsator.data.wrapper.calendar.local.calendar.CalendarContentResolverImpl
import com.lorsator.data.wrapper.calendar.local.storage.CalendarDao
import com.lorsator.data.wrapper.core.storage.LorsatorDatabase
import com.lorsator.domain.wrapper.calendar.CalendarRepository
import com.lorsator.domain.wrapper.calendar.usecases.AddLotteryToCalendarAsyncUseCase
import com.lorsator.domain.wrapper.calendar.usecases.GetCurrentCalendarLotteryIdsAsyncUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Module which provides the dependencies for Calendar-related use cases.
 */
val calendarModule = module {

    // androidContext() only works if Koin was started with an Android context, and throws
    // otherwise.
    factory<CalendarContentResolver> {
        CalendarContentResolverImpl(contentResolver = androidContext().contentResolver)
    }

    // The DAO is taken from whatever LorsatorDatabase the graph supplies, so every caller shares
    // that database's DAO.
    factory<CalendarDao> {
        get<LorsatorDatabase>().calendarDao()
    }

    // Each get() here resolves by parameter type to the resolver and DAO factories above.
    factory<CalendarLocalDataSource> {
        CalendarLocalDataSourceImpl(
            calendarContentResolver = get(),
            calendarDao = get()
        )
    }

    factory<CalendarRepository> {
        CalendarRepositoryImpl(
            calendarLocalDataSource = get(),
            configurationLocalDataSource = get()
        )
    }

    factory<AddLotteryToCalendarAsyncUseCase> {
        AddLotteryToCalendarAsyncUseCase(
            calendarRepository = get(),
            configurationHelper = get()
        )
    }

    factory<GetCurrentCalendarLotteryIdsAsyncUseCase> {
        GetCurrentCalendarLotteryIdsAsyncUseCase(
            calendarRepository = get(),
            configurationHelper = get()
        )
    }
    // Because nothing is cached, each provider request rebuilds both use cases and the repository
    // chain beneath them.
    factory<CalendarProvider> {
        CalendarProviderImpl(
            addLotteryToCalendarAsyncUseCase = get(),
            getCurrentCalendarLotteryIdsAsyncUseCase = get(),
        )
    }
}
