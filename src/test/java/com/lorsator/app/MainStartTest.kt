/*
 * Starts MainActivity under Robolectric and checks what the first start leaves behind. The WebView
 * loads the backend with the first-run flag, the es_MX locale header and the user-agent suffix,
 * and the database stores that backend URL. The loading overlay is hidden once the page sends
 * remove_splash_screen. A failed remote config fetch is tried again on the next start.
 */
package com.lorsator.app

import android.view.View
import android.webkit.WebView
import com.lorsator.app.web.models.LorsatorWebEvent
import com.lorsator.data.wrapper.core.storage.LorsatorDatabase
import com.lorsator.host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.concurrent.thread
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

class MainStartTest : AppTest() {

  @Test
  fun startFetchesConfigurationAndLoadsTheSite() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val webView = activity.findViewById<WebView>(R.id.webView)
    idleUntil { shadowOf(webView).lastLoadedUrl != null }

    val server = System.getProperty("lorsator.backendUrl")
    assertEquals("$server/?firstrun=true", shadowOf(webView).lastLoadedUrl)
    assertEquals(mapOf("Accept-Language" to "es_MX"), shadowOf(webView).lastAdditionalHttpHeaders)
    assertTrue(webView.settings.userAgentString.endsWith(" Lorsator/1.43.0 LL_Locale/es_MX"))
    assertTrue(webView.settings.javaScriptEnabled && webView.settings.domStorageEnabled)
    var storedUrl: String? = null
    // The DAO query runs on a separate thread, and join makes its write to storedUrl visible
    // before the assertion reads it.
    thread { storedUrl = get<LorsatorDatabase>(LorsatorDatabase::class.java).configurationDao().getConfigurationEntity()?.url }.join()
    assertEquals(server, storedUrl)

    // Handing the client a tracking-scheme URL, as a page navigation would, is how page events
    // reach the app in these tests.
    shadowOf(webView).webViewClient.shouldOverrideUrlLoading(
      webView, "${LorsatorWebEvent.LORSATOR_TRACKING_SCHEME}://remove_splash_screen"
    )
    idleUntil { activity.findViewById<View>(R.id.main_loading_animation_bg).visibility != View.VISIBLE }
  }

  @Test
  fun nextStartFetchesTheRemoteConfigAgainAfterAFailedFetch() {
    val attempts = mutableListOf<String>()
    Timber.plant(object : Timber.Tree() {
      override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Only the first line of each matching message is kept. The list is locked on both sides
        // because log calls may come from other threads than the one checking it.
        if (message.startsWith("Firebase Remote Config - ")) synchronized(attempts) { attempts += message.lines().first() }
      }
    })
    // Firebase can't be reached here, so each fetch fails.
    for (start in 1..2) {
      Robolectric.buildActivity(MainActivity::class.java).setup()
      // Each start must add exactly one failure before the next start begins. Two entries after
      // the loop therefore show that the second start fetched again.
      idleUntil { synchronized(attempts) { attempts.size == start } }
    }
    assertEquals(List(2) { "Firebase Remote Config - Error fetching data" }, attempts)
  }
}
