/*
 * Builds a DownloadFileReactiveUseCase from a DownloadRepository via DownloadModule.INSTANCE. The
 * get() method pulls a repository from its Provider on each call, and the static
 * provideDownloadFile takes one directly. The component uses the static form. Either way a null
 * module result throws.
 */
package com.lorsator.update.di;

import com.lorsator.download.domain.DownloadRepository;
import com.lorsator.download.domain.usecases.DownloadFileReactiveUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvideDownloadFileFactory implements Factory<DownloadFileReactiveUseCase> {
  private final Provider<DownloadRepository> repositoryProvider;

  public DownloadModule_ProvideDownloadFileFactory(
      Provider<DownloadRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DownloadFileReactiveUseCase get() {
    // Each get() performs a new provider lookup, so returned use cases share a repository only if
    // the provider does.
    return provideDownloadFile(repositoryProvider.get());
  }

  public static DownloadModule_ProvideDownloadFileFactory create(
      Provider<DownloadRepository> repositoryProvider) {
    return new DownloadModule_ProvideDownloadFileFactory(repositoryProvider);
  }

  public static DownloadFileReactiveUseCase provideDownloadFile(DownloadRepository repository) {
    // Rejects a null module result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DownloadModule.INSTANCE.provideDownloadFile(repository));
  }
}
