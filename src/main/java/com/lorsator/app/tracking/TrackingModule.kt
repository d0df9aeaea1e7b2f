/*
 * Wires the tracking stack into Koin: the DAO comes from the shared database, the local data
 * source wraps it, the repository wraps that, and the two tracking-id use cases depend on the
 * repository. Each of these is a factory, so every injection builds new instances, while the
 * Tracking client is a single app-wide instance.
 */
package com.lorsator.app.tracking

import com.lorsator.data.wrapper.core.storage.LorsatorDatabase
import com.lorsator.data.wrapper.tracking.TrackingRepositoryImpl
import com.lorsator.data.wrapper.tracking.local.TrackingLocalDataSource
import com.lorsator.data.wrapper.tracking.local.TrackingLocalDataSourceImpl
import com.lorsator.data.wrapper.tracking.local.storage.TrackingDao
import com.lorsator.domain.wrapper.tracking.TrackingRepository
import com.lorsator.domain.wrapper.tracking.usecases.GetOriginalTrackingIdReactiveUseCase
import com.lorsator.domain.wrapper.tracking.usecases.SetOriginalTrackingIdAsyncUseCase
import com.lorsator.tracking.LorsatorTracking
import com.lorsator.tracking.Tracking
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val trackingModule = module {

  factory<TrackingDao> { get<LorsatorDatabase>().trackingDao() }

  factory<TrackingLocalDataSource> { TrackingLocalDataSourceImpl(get()) }
  factory<TrackingRepository> { TrackingRepositoryImpl(get()) }

  factory { GetOriginalTrackingIdReactiveUseCase(get()) }
  factory { SetOriginalTrackingIdAsyncUseCase(get()) }

  // Built once from the Android context; the domain and tracking-service URLs can be overridden
  // through JVM system properties and otherwise fall back to the given defaults, and logging is
  // switched off.
  single<Tracking> {
    LorsatorTracking.Builder(androidContext())
      .setAppVersion("1.43.0")
      .setDefaultAppLocale("es_MX")
      .setDefaultDomainUrl(System.getProperty("lorsator.domainUrl", "https://www.brand.example"))
      .setDefaultTrackingServiceUrl(
        System.getProperty("lorsator.trackingUrl", "https://pts.brand.example/v1/ts")
      )
      .setIsLoggingEnabled(false)
      .build()
  }
}
