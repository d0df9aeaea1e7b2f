/*
 * Sends logs through Timber after MainActivity has started and checks the lines Datadog recorded.
 * A warning must carry the player id (as usr.id and player_id), the market, the locale, the last
 * finished page URL and the lifecycle breadcrumbs; a debug message must not reach Datadog at all.
 * The second test shows that breadcrumbs hold at most ten lifecycle events, newest first.
 */
package com.lorsator.app.logging

import android.webkit.WebView
import com.datadog.android.Datadog
import com.lorsator.app.MainActivity
import com.lorsator.app.R
import com.lorsator.app.web.models.LorsatorWebEvent
import com.lorsator.domain.wrapper.configuration.helper.ConfigurationHelper
import com.lorsator.host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

/** The app's logging: Timber through LoggingProviderImpl's tree to the Datadog stand-in, with the app's attributes. */
class LoggingProviderTest : AppTest() {
  /**
   * Breadcrumbs are written as "<canonical name> - <event>".
   */
  private val main = MainActivity::class.java.canonicalName

  @Test
  fun logsReachDatadogWithMarketLocalePlayerUrlAndBreadcrumbs() {
    val server = System.getProperty("lorsator.backendUrl")
    val webView = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<WebView>(R.id.webView)
    idleUntil { shadowOf(webView).lastLoadedUrl != null }
    // The update_info event sets the player id that later appears as both usr.id and player_id.
    shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "${LorsatorWebEvent.LORSATOR_TRACKING_SCHEME}://update_info?playerid=42")
    // A finished page becomes the latest_url attribute.
    shadowOf(webView).webViewClient.onPageFinished(webView, "$server/lotto")

    Timber.d("debug is not sent")
    Timber.w("warning is sent")
    // Recorded lines read "LEVEL message attributes"; the trailing space keeps the match to this
    // message.
    val line = Datadog.getLoggedMessages().last { it.startsWith("WARN warning is sent ") }
    // The locale is taken from ConfigurationHelper rather than written out, because it depends on
    // the device configuration.
    val locale = get<ConfigurationHelper>(ConfigurationHelper::class.java).getLocaleString()
    listOf(
      "usr.id=42", "player_id=42", "market=MX", "locale=$locale", "latest_url=$server/lotto",
      "latest_lifecycle_events=$main - ON_RESUME\n$main - ON_START\n$main - ON_CREATE"
    ).forEach { assertTrue(it, line.contains(it)) }
    assertFalse(Datadog.getLoggedMessages().any { it.contains("debug is not sent") })
  }

  @Test
  fun breadcrumbsKeepTheLastTenLifecycleEvents() {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    // Four pauses and resumes add eight events to the three from setup, eleven in all.
    repeat(4) { controller.pause().resume() }
    Timber.i("breadcrumbs")
    // The list is cut at ", " (the next attribute) or "}" (the end of the map), then split into
    // one event per line. Newest first, the ten kept are four RESUME and PAUSE pairs, then RESUME
    // and START.
    val crumbs = Datadog.getLoggedMessages().last { it.startsWith("INFO breadcrumbs ") }
      .substringAfter("latest_lifecycle_events=").substringBefore(", ").substringBefore("}").lines()
    // Created, started, resumed, then four pauses and resumes: the creation is the one dropped.
    assertEquals(List(4) { listOf("$main - ON_RESUME", "$main - ON_PAUSE") }.flatten() + listOf("$main - ON_RESUME", "$main - ON_START"), crumbs)
  }
}
