/*
 * Creates GetAvailableUpdateReactiveUseCase instances by calling its constructor directly with an
 * AppUpdateRepository, without going through a module. get() pulls the repository from a Provider
 * each time, while newInstance accepts one directly. This is separate from the domain-module
 * factory that the component uses.
 */
package com.lorsator.update.domain.usecases;

import com.lorsator.update.domain.AppUpdateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAvailableUpdateReactiveUseCase_Factory implements Factory<GetAvailableUpdateReactiveUseCase> {
  private final Provider<AppUpdateRepository> appUpdateRepositoryProvider;

  public GetAvailableUpdateReactiveUseCase_Factory(
      Provider<AppUpdateRepository> appUpdateRepositoryProvider) {
    this.appUpdateRepositoryProvider = appUpdateRepositoryProvider;
  }

  @Override
  public GetAvailableUpdateReactiveUseCase get() {
    // Fetches a repository on every call, so each returned use case is a new object over the
    // provider's current repository.
    return newInstance(appUpdateRepositoryProvider.get());
  }

  public static GetAvailableUpdateReactiveUseCase_Factory create(
      Provider<AppUpdateRepository> appUpdateRepositoryProvider) {
    return new GetAvailableUpdateReactiveUseCase_Factory(appUpdateRepositoryProvider);
  }

  public static GetAvailableUpdateReactiveUseCase newInstance(
      AppUpdateRepository appUpdateRepository) {
    // Needs no null check on the result, because a constructor call always yields an object or
    // throws.
    return new GetAvailableUpdateReactiveUseCase(appUpdateRepository);
  }
}
