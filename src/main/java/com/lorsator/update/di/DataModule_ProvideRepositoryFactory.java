/*
 * Supplies an AppUpdateRepository built from a LorsatorRemoteConfig. The instance method get()
 * pulls the config from a Provider on each call, while the static provideRepository takes the
 * config directly, as the component does. Both routes delegate to DataModule.INSTANCE and reject a
 * null result.
 */
package com.lorsator.update.di;

import com.lorsator.remote.config.LorsatorRemoteConfig;
import com.lorsator.update.domain.AppUpdateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideRepositoryFactory implements Factory<AppUpdateRepository> {
  private final Provider<LorsatorRemoteConfig> lorsatorRemoteConfigProvider;

  public DataModule_ProvideRepositoryFactory(
      Provider<LorsatorRemoteConfig> lorsatorRemoteConfigProvider) {
    this.lorsatorRemoteConfigProvider = lorsatorRemoteConfigProvider;
  }

  @Override
  public AppUpdateRepository get() {
    // Queries the provider on every call, so each repository is built from whatever config the
    // provider returns at that moment.
    return provideRepository(lorsatorRemoteConfigProvider.get());
  }

  public static DataModule_ProvideRepositoryFactory create(
      Provider<LorsatorRemoteConfig> lorsatorRemoteConfigProvider) {
    return new DataModule_ProvideRepositoryFactory(lorsatorRemoteConfigProvider);
  }

  public static AppUpdateRepository provideRepository(
      LorsatorRemoteConfig lorsatorRemoteConfig) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideRepository(lorsatorRemoteConfig));
  }
}
