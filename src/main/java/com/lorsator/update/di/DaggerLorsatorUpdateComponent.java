/*
 * Assembles the update feature's dependencies from five values supplied once at creation. The
 * nested factory rejects any null input, then builds the component, which keeps those values
 * unchanged and hands them back through its plain getters. Each use-case getter asks a module
 * factory's static provide method for a new repository on every call and wraps it in a use case.
 * The component caches nothing, so two calls return objects built from two separate repository
 * requests.
 */
package com.lorsator.update.di;

import android.content.Context;

import com.lorsator.download.domain.DownloadRepository;
import com.lorsator.download.domain.usecases.CancelDownloadUseCase;
import com.lorsator.download.domain.usecases.DownloadFileReactiveUseCase;
import com.lorsator.remote.config.LorsatorRemoteConfig;
import com.lorsator.tracking.Tracking;
import com.lorsator.update.domain.AppUpdateRepository;
import com.lorsator.update.domain.models.ConfigurationInfo;
import com.lorsator.update.domain.usecases.GetAvailableUpdateReactiveUseCase;

import dagger.internal.Preconditions;

public final class DaggerLorsatorUpdateComponent {
  private DaggerLorsatorUpdateComponent() {
  }

  /**
   * Each call returns a new stateless factory; a component exists only after create is called on
   * it with all five values.
   */
  public static LorsatorUpdateComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements LorsatorUpdateComponent.Factory {
    @Override
    public LorsatorUpdateComponent create(String applicationId, ConfigurationInfo configurationInfo,
        Context context, LorsatorRemoteConfig lorsatorRemoteConfig, Tracking tracking) {
      // Checks run in parameter order, so the first null argument throws a NullPointerException
      // and no component is built; with both the context and the tracking null, the error comes
      // from the context check.
      Preconditions.checkNotNull(applicationId);
      Preconditions.checkNotNull(configurationInfo);
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(lorsatorRemoteConfig);
      Preconditions.checkNotNull(tracking);
      return new LorsatorUpdateComponentImpl(applicationId, configurationInfo, context, lorsatorRemoteConfig, tracking);
    }
  }

  private static final class LorsatorUpdateComponentImpl extends LorsatorUpdateComponent {
    private final String applicationId;

    private final ConfigurationInfo configurationInfo;

    private final LorsatorUpdateComponentImpl lorsatorUpdateComponentImpl = this;

    private final Context context;

    private final LorsatorRemoteConfig lorsatorRemoteConfig;

    private final Tracking tracking;

    /**
     * Private, so instances come only from the nested factory, which guarantees every field is
     * non-null.
     */
    private LorsatorUpdateComponentImpl(String applicationIdParam,
        ConfigurationInfo configurationInfoParam, Context contextParam,
        LorsatorRemoteConfig lorsatorRemoteConfigParam, Tracking trackingParam) {
      this.applicationId = applicationIdParam;
      this.configurationInfo = configurationInfoParam;
      this.context = contextParam;
      this.lorsatorRemoteConfig = lorsatorRemoteConfigParam;
      this.tracking = trackingParam;
    }

    /**
     * Asks the data module for a repository built from the stored remote config each time, instead
     * of holding one in a field.
     */
    private AppUpdateRepository appUpdateRepository() {
      return DataModule_ProvideRepositoryFactory.provideRepository(lorsatorRemoteConfig);
    }

    /**
     * Both download use-case getters call this separately, so a cancel use case and a download use
     * case obtained from one component do not share a repository request.
     */
    private DownloadRepository downloadRepository() {
      return DownloadModule_ProvideRepositoryFactory.provideRepository(context);
    }

    /**
     * Builds its repository through appUpdateRepository() at call time, so repeated calls yield
     * separately provided use cases.
     */
    @Override
    public GetAvailableUpdateReactiveUseCase getAvailableUpdateReactiveUseCase$lorsator_update_release(
        ) {
      return DomainModule_ProvideGetAvailableUpdateFactory.provideGetAvailableUpdate(appUpdateRepository());
    }

    @Override
    public CancelDownloadUseCase getCancelDownloadUseCase() {
      return DownloadModule_ProvideCancelDownloadFactory.provideCancelDownload(downloadRepository());
    }

    @Override
    public DownloadFileReactiveUseCase getDownloadFileReactiveUseCase() {
      return DownloadModule_ProvideDownloadFileFactory.provideDownloadFile(downloadRepository());
    }

    /**
     * This getter and the four after it return the exact references passed to create.
     */
    @Override
    public String getApplicationId() {
      return applicationId;
    }

    @Override
    public ConfigurationInfo getConfigurationInfo() {
      return configurationInfo;
    }

    @Override
    public Context getContext() {
      return context;
    }

    @Override
    public LorsatorRemoteConfig getLorsatorRemoteConfig() {
      return lorsatorRemoteConfig;
    }

    @Override
    public Tracking getTracking() {
      return tracking;
    }
  }
}
