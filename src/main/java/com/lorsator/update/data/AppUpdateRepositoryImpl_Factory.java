/*
 * Supplies AppUpdateRepositoryImpl instances to Dagger. get reads a LorsatorRemoteConfig from the
 * stored provider and passes it to newInstance, which builds a new repository on every call.
 * create only wraps the provider, so the config is not fetched until get runs.
 */
package com.lorsator.update.data;

import com.lorsator.remote.config.LorsatorRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUpdateRepositoryImpl_Factory implements Factory<AppUpdateRepositoryImpl> {
  private final Provider<LorsatorRemoteConfig> lorsatorRemoteConfigProvider;

  public AppUpdateRepositoryImpl_Factory(
      Provider<LorsatorRemoteConfig> lorsatorRemoteConfigProvider) {
    this.lorsatorRemoteConfigProvider = lorsatorRemoteConfigProvider;
  }

  @Override
  public AppUpdateRepositoryImpl get() {
    return newInstance(lorsatorRemoteConfigProvider.get());
  }

  public static AppUpdateRepositoryImpl_Factory create(
      Provider<LorsatorRemoteConfig> lorsatorRemoteConfigProvider) {
    return new AppUpdateRepositoryImpl_Factory(lorsatorRemoteConfigProvider);
  }

  public static AppUpdateRepositoryImpl newInstance(
      LorsatorRemoteConfig lorsatorRemoteConfig) {
    return new AppUpdateRepositoryImpl(lorsatorRemoteConfig);
  }
}
