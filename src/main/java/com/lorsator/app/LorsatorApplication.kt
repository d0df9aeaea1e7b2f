package com.lorsator.app

import android.app.Application

import com.google.firebase.FirebaseApp
import com.lorsator.app.adjust.AdjustProvider
import com.lorsator.app.di.appModules
import com.lorsator.app.logging.LoggingProvider
import com.lorsator.update.LorsatorUpdateManager
import com.pribelix.android.sdk.Options
import com.pribelix.android.sdk.PribeLix

import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * Process start: Firebase, Koin, then the SDKs and providers that must exist once per process.
 */
class LorsatorApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // The manifest has no FirebaseInitProvider, so the default app is created here.
        FirebaseApp.initializeApp(this)

        startKoin {
            androidContext(this@LorsatorApplication)
            modules(appModules)
        }

        // Plants the Timber tree and registers the lifecycle breadcrumbs.
        get<LoggingProvider>()

        PribeLix.init(this, Options().apply {
            appKey = PRIBELIX_APP_KEY
            notificationActivity = MainActivity::class.java
            notificationSmallIcon = R.mipmap.ic_launcher
        })

        LorsatorUpdateManager.Builder(this)
            .setLorsatorRemoteConfig(get())
            .setTracking(get())
            .setIsLoggingEnabled(false)
            .build()

        // Starts the Adjust SDK and its lifecycle callbacks before the first activity.
        get<AdjustProvider>()
    }

    companion object {
        private const val PRIBELIX_APP_KEY = "PRIBELIX_APP_KEY"
    }
}
