/*
 * Provides the available-update use case to Dagger, wired to whichever AppUpdateRepository the
 * graph supplies, which DataModule builds.
 */
package com.lorsator.update.di

import com.lorsator.update.domain.AppUpdateRepository
import com.lorsator.update.domain.usecases.GetAvailableUpdateReactiveUseCase
import dagger.Module
import dagger.Provides

@Module
internal object DomainModule {
    @Provides
    fun provideGetAvailableUpdate(
        appUpdateRepository: AppUpdateRepository
    ): GetAvailableUpdateReactiveUseCase {
        return GetAvailableUpdateReactiveUseCase(appUpdateRepository)
    }
}
