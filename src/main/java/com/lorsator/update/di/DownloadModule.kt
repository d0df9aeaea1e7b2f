/*
 * Dagger module that builds the download repository on the system DownloadManager, plus two use
 * cases on that repository. None of the providers is scoped, so each injection point gets a newly
 * built instance.
 */
package com.lorsator.update.di

import android.app.DownloadManager
import android.content.Context
import com.lorsator.download.data.DownloadRepositoryImpl
import com.lorsator.download.domain.DownloadRepository
import com.lorsator.download.domain.usecases.CancelDownloadUseCase
import com.lorsator.download.domain.usecases.DownloadFileReactiveUseCase
import dagger.Module
import dagger.Provides

@Module
internal object DownloadModule {
    @Provides
    fun provideRepository(context: Context): DownloadRepository {
        // The repository is handed the platform DownloadManager taken from the injected Context.
        return DownloadRepositoryImpl(context.getSystemService(DownloadManager::class.java))
    }

    @Provides
    fun provideCancelDownload(repository: DownloadRepository): CancelDownloadUseCase {
        return CancelDownloadUseCase(repository)
    }

    @Provides
    fun provideDownloadFile(repository: DownloadRepository): DownloadFileReactiveUseCase {
        return DownloadFileReactiveUseCase(repository)
    }
}
