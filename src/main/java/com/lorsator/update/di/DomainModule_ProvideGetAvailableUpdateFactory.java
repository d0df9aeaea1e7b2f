/*
 * Turns an AppUpdateRepository into a GetAvailableUpdateReactiveUseCase through
 * DomainModule.INSTANCE. The get() path takes the repository from a Provider each time. The static
 * path takes a ready repository and is the one the component calls. A null result from the module
 * fails at once with a NullPointerException.
 */
package com.lorsator.update.di;

import com.lorsator.update.domain.AppUpdateRepository;
import com.lorsator.update.domain.usecases.GetAvailableUpdateReactiveUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideGetAvailableUpdateFactory implements Factory<GetAvailableUpdateReactiveUseCase> {
  private final Provider<AppUpdateRepository> appUpdateRepositoryProvider;

  public DomainModule_ProvideGetAvailableUpdateFactory(
      Provider<AppUpdateRepository> appUpdateRepositoryProvider) {
    this.appUpdateRepositoryProvider = appUpdateRepositoryProvider;
  }

  @Override
  public GetAvailableUpdateReactiveUseCase get() {
    // A new repository request goes to the provider on every get(), so nothing is shared between
    // the use cases returned.
    return provideGetAvailableUpdate(appUpdateRepositoryProvider.get());
  }

  public static DomainModule_ProvideGetAvailableUpdateFactory create(
      Provider<AppUpdateRepository> appUpdateRepositoryProvider) {
    return new DomainModule_ProvideGetAvailableUpdateFactory(appUpdateRepositoryProvider);
  }

  public static GetAvailableUpdateReactiveUseCase provideGetAvailableUpdate(
      AppUpdateRepository appUpdateRepository) {
    // A null return from the module throws here rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(DomainModule.INSTANCE.provideGetAvailableUpdate(appUpdateRepository));
  }
}
