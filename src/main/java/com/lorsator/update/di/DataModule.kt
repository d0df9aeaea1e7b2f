/*
 * Tells Dagger to build AppUpdateRepository by constructing AppUpdateRepositoryImpl directly with
 * the remote config instance bound in the component.
 */
package com.lorsator.update.di

import com.lorsator.remote.config.LorsatorRemoteConfig
import com.lorsator.update.data.AppUpdateRepositoryImpl
import com.lorsator.update.domain.AppUpdateRepository
import dagger.Module
import dagger.Provides

@Module
internal object DataModule {
    @Provides
    fun provideRepository(lorsatorRemoteConfig: LorsatorRemoteConfig): AppUpdateRepository {
        return AppUpdateRepositoryImpl(lorsatorRemoteConfig)
    }
}
