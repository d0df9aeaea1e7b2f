/*
 * Produces a DownloadRepository from an Android Context by delegating to DownloadModule.INSTANCE.
 * It works either through get(), which reads the context from a Provider on each call, or through
 * the static method the component calls directly. A null result throws.
 */
package com.lorsator.update.di;

import android.content.Context;

import com.lorsator.download.domain.DownloadRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvideRepositoryFactory implements Factory<DownloadRepository> {
  private final Provider<Context> contextProvider;

  public DownloadModule_ProvideRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadRepository get() {
    // The provider is read on every call rather than once at construction.
    return provideRepository(contextProvider.get());
  }

  public static DownloadModule_ProvideRepositoryFactory create(Provider<Context> contextProvider) {
    return new DownloadModule_ProvideRepositoryFactory(contextProvider);
  }

  public static DownloadRepository provideRepository(Context context) {
    // Fails with a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DownloadModule.INSTANCE.provideRepository(context));
  }
}
