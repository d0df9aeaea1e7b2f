/*
 * Builds a CancelDownloadUseCase from a DownloadRepository by delegating to
 * DownloadModule.INSTANCE. It works either lazily, through get() and a stored Provider, or through
 * the static method that takes the repository directly. A null result is rejected in both cases.
 */
package com.lorsator.update.di;

import com.lorsator.download.domain.DownloadRepository;
import com.lorsator.download.domain.usecases.CancelDownloadUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvideCancelDownloadFactory implements Factory<CancelDownloadUseCase> {
  private final Provider<DownloadRepository> repositoryProvider;

  public DownloadModule_ProvideCancelDownloadFactory(
      Provider<DownloadRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CancelDownloadUseCase get() {
    // Fetches the repository from the provider at each call, so each use case may wrap a different
    // repository.
    return provideCancelDownload(repositoryProvider.get());
  }

  public static DownloadModule_ProvideCancelDownloadFactory create(
      Provider<DownloadRepository> repositoryProvider) {
    return new DownloadModule_ProvideCancelDownloadFactory(repositoryProvider);
  }

  public static CancelDownloadUseCase provideCancelDownload(DownloadRepository repository) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(DownloadModule.INSTANCE.provideCancelDownload(repository));
  }
}
