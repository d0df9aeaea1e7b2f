/*
 * Declares the Dagger graph for the update feature. Its factory takes the application id,
 * configuration info, context, remote config and tracking as bound instances, and the listed
 * modules build the repository, use cases and download classes on top of them. A caller creates
 * the component through the factory and then reads the abstract properties, each of which the
 * generated graph resolves.
 */
package com.lorsator.update.di

import android.content.Context
import com.lorsator.download.domain.usecases.CancelDownloadUseCase
import com.lorsator.download.domain.usecases.DownloadFileReactiveUseCase
import com.lorsator.remote.config.LorsatorRemoteConfig
import com.lorsator.tracking.Tracking
import com.lorsator.update.domain.models.ConfigurationInfo
import com.lorsator.update.domain.usecases.GetAvailableUpdateReactiveUseCase
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [DataModule::class, DomainModule::class, DownloadModule::class])
internal abstract class LorsatorUpdateComponent  {

    @Component.Factory
    interface Factory {

        /**
         * Each argument is bound by its type alone, so applicationId is the only plain String this
         * graph can hold.
         */
        fun create(
            @BindsInstance applicationId: String,
            @BindsInstance configurationInfo: ConfigurationInfo,
            @BindsInstance context: Context,
            @BindsInstance lorsatorRemoteConfig: LorsatorRemoteConfig,
            @BindsInstance tracking: Tracking
        ): LorsatorUpdateComponent
    }

    abstract val applicationId: String

    abstract val configurationInfo: ConfigurationInfo

    abstract val context: Context

    abstract val lorsatorRemoteConfig: LorsatorRemoteConfig

    abstract val tracking: Tracking

    abstract val cancelDownloadUseCase: CancelDownloadUseCase

    abstract val downloadFileReactiveUseCase: DownloadFileReactiveUseCase

    internal abstract val availableUpdateReactiveUseCase: GetAvailableUpdateReactiveUseCase
}
