/*
 * Checks side effects of starting MainActivity. These are a root-check result attached to Timber
 * logs, the first-run flag on the first start only, and an older preference that suppresses that
 * flag. It also checks which tracking URL from Firebase Remote Config the tracking client posts
 * to. The helpers start the activity and wait for the WebView's first load.
 */
package com.lorsator.app

import android.content.Context
import android.webkit.WebView
import com.datadog.android.Datadog
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.kimchangyoun.rootbeerFresh.RootBeer
import com.lorsator.app.web.models.LorsatorWebEvent
import com.lorsator.host.AppTest
import com.lorsator.tracking.Tracking
import com.lorsator.tracking.models.PageViewTrackingEvent
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import timber.log.Timber

/** What the app does on the side at start: root check, first run, tracking URL from remote config. */
class StartUpSideJobsTest : AppTest() {
  /**
   * Backend base URL set for the tests; the pages loaded are this URL plus a path.
   */
  private val server = System.getProperty("lorsator.backendUrl")

  private fun start(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

  /**
   * Waits until the WebView has loaded something and returns that URL, which for a fresh
   * controller is its first load.
   */
  private fun loadedUrl(controller: ActivityController<MainActivity>): String {
    val webView = controller.get().findViewById<WebView>(R.id.webView)
    idleUntil { shadowOf(webView).lastLoadedUrl != null }
    return shadowOf(webView).lastLoadedUrl
  }

  @Test
  fun rootCheckIsReportedToLogging() {
    start()
    val rooted = RootBeer(RuntimeEnvironment.getApplication()).isRooted
    // A new probe is logged on every pass. The check reads only the latest probe line among
    // Datadog's logged messages and expects it to carry the root flag that RootBeer computes here.
    idleUntil {
      Timber.i("root check probe")
      Datadog.getLoggedMessages().last { it.startsWith("INFO root check probe ") }.contains("is_rooted=$rooted")
    }
  }

  @Test
  fun onlyTheFirstStartIsAFirstRun() {
    val first = start()
    assertEquals("$server/?firstrun=true", loadedUrl(first))
    // Destroying the first activity before starting again means the second start reads the state
    // the first one left, so its load has no firstrun flag.
    first.pause().stop().destroy()
    assertEquals("$server/", loadedUrl(start()))
  }

  @Test
  fun upgradeFromTheOldPreferencesIsNoFirstRun() {
    // commit writes synchronously, so the old flag is stored before the activity reads it.
    RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
      .edit().putBoolean("firstrun", false).commit()
    assertEquals("$server/", loadedUrl(start()))
  }

  @Test
  fun remoteConfigTrackingUrlOverridesOnlyWhenHttp() {
    val received = CopyOnWriteArrayList<String>()
    // Port 0 lets the system pick a free loopback port. The handler records each request body and
    // answers 200 with no body.
    val other = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
      createContext("/") { exchange ->
        received.add(String(exchange.requestBody.readAllBytes()))
        exchange.sendResponseHeaders(200, -1)
        exchange.close()
      }
      start()
    }
    val otherUrl = "127.0.0.1:${other.address.port}/ts"
    // Remote config serves its defaults when no fetch succeeds, so setting defaults chooses the
    // value. Tasks.await must not block the main thread, so it runs on a thread that is joined
    // right away.
    fun remoteConfig(trackingServiceUrl: String) =
      thread { Tasks.await(FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("trackingServiceUrl" to trackingServiceUrl))) }.join()
    val tracking = get<Tracking>(Tracking::class.java)
    try {
      // An ftp URL must be ignored. Events tracked afterwards still reach the default tracking
      // server, and nothing arrives at the local one.
      remoteConfig("ftp://$otherUrl")
      val first = start()
      val webView = first.get().findViewById<WebView>(R.id.webView)
      loadedUrl(first)
      shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "${LorsatorWebEvent.LORSATOR_TRACKING_SCHEME}://remove_splash_screen")
      // The page gets its tracking id once MainViewModel's start-up steps, the last being the tracking URL, have run.
      idleUntil { shadowOf(webView).lastLoadedUrl.contains("setOLTrackingID") }
      tracking.trackEvent(PageViewTrackingEvent(path = "kept-default"))
      idleUntil { URL(System.getProperty("lorsator.trackingUrl")).readText().contains("/kept-default") }
      assertTrue(received.isEmpty())

      first.pause().stop().destroy()
      remoteConfig("http://$otherUrl")
      start()
      // The new URL applies only after the second start's steps have run, so each pass tracks a
      // fresh event and pauses. The longer timeout covers that delay.
      idleUntil(timeoutMs = 15_000) {
        tracking.trackEvent(PageViewTrackingEvent(path = "overridden"))
        Thread.sleep(200)
        received.any { it.contains("/overridden") }
      }
    } finally {
      other.stop(0)
    }
  }
}
