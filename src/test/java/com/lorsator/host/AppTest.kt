package com.lorsator.host

import android.Manifest
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import com.karumi.dexter.Dexter
import com.lorsator.update.LorsatorUpdateManager
import com.pribelix.android.sdk.PribeLixTestReset
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import java.time.Duration

/**
 * Base of the tests that run the app: the backend stand-in is up (BackendRunner) and the
 * process-wide state the application sets up is cleared after each test, so the next test's
 * application starts as a new process would.
 */
@RunWith(BackendRunner::class)
abstract class AppTest {
  /** Notifications are allowed unless a test denies them, so no permission screen opens at start. */
  @Before
  fun allowNotifications() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
  }

  @After
  fun clearProcessState() {
    // Ends the view models' work first, so none of it reaches the next test's application.
    val monitor = ActivityLifecycleMonitorRegistry.getInstance()
    Stage.values().flatMap { monitor.getActivitiesInStage(it) }
      .filterIsInstance<ComponentActivity>().forEach { it.viewModelStore.clear() }
    stopKoin()
    LorsatorUpdateManager._instance = null
    PribeLixTestReset.reset()
    FirebaseApp.clearInstancesForTest()
    // Remote Config keeps its value caches (the defaults a test gave too) per file for the process.
    ConfigCacheClient.clearInstancesForTest()
    ConfigStorageClient.clearInstancesForTest()
    Timber.uprootAll()
    // Dexter keeps one pending permission request per process.
    Dexter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    // androidx.startup runs its initializers once per process and ProcessLifecycleOwner counts
    // the process's activities: forget both, so the next application attaches a fresh one.
    AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    val processOwner = ProcessLifecycleOwner.get()
    mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true,
      "registry" to LifecycleRegistry(processOwner)).forEach { (name, value) ->
      ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(processOwner, value)
    }
  }

  /**
   * Runs the main looper until [done] holds, letting background work post back to it; the
   * looper's clock moves on with real time, so delayed tasks and animations run too.
   */
  fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
      if (done()) return
      check(System.currentTimeMillis() < deadline) { "timed out" }
      Thread.sleep(20)
    }
  }
}
