/*
 * Covers the in-app review prompt. It tests the count of active starts kept in the
 * RateAppPreferences file, the rule that decides when a prompt is due, and what a game-win event
 * from the page triggers. The counters are read and written directly in those preferences.
 * Provider calls run as blocking coroutines on a joined thread. Prompts shown are counted in the
 * text served at the tracking URL. One test puts Play's FakeReviewManager into Koin; another keeps
 * the Koin default, whose review flow fails here.
 */
package com.lorsator.app.apprate

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.webkit.WebView
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import com.lorsator.app.MainActivity
import com.lorsator.app.R
import com.lorsator.app.web.models.LorsatorWebEvent
import com.lorsator.domain.wrapper.appRate.AppRateRepository
import com.lorsator.domain.wrapper.appRate.usecases.ShouldAppRateBePromptedAsyncUseCase
import com.lorsator.domain.wrapper.configuration.ConfigurationRepository
import com.lorsator.domain.wrapper.configuration.helper.ConfigurationHelper
import com.lorsator.host.AppTest
import java.net.URL
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

class AppRateTest : AppTest() {

  /**
   * keyTimesAppActive counts active starts; keyCounterTime holds the epoch millis of the last
   * prompt and is 0 when there has been none.
   */
  private val counters: SharedPreferences =
    RuntimeEnvironment.getApplication().getSharedPreferences("RateAppPreferences", Context.MODE_PRIVATE)

  /**
   * Counts the prompt-shown events in the tracked text. Callers compare a count taken before an
   * action with one taken after it.
   */
  private fun promptsTracked() =
    Regex("APPREVIEW-PROMPT-SHOWN").findAll(URL(System.getProperty("lorsator.trackingUrl")).readText()).count()

  /**
   * runCatching carries either the value or the exception across the join, so a failure inside the
   * block is rethrown on the test thread.
   */
  private fun <T> background(block: suspend () -> T): T {
    var result: Result<T>? = null
    thread { result = runCatching { runBlocking { block() } } }.join()
    return result!!.getOrThrow()
  }

  private fun startAndLoad() = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller ->
    idleUntil { shadowOf(controller.get().findViewById<WebView>(R.id.webView)).lastLoadedUrl != null }
  }

  private fun winGame(webView: WebView) {
    shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "${LorsatorWebEvent.LORSATOR_TRACKING_SCHEME}://event_game_win")
  }

  @Test
  fun gameWinAfterEnoughActiveTimesRunsTheReviewFlowAndMarksIt() {
    // Play's own test double stands in for the Play Store's review service.
    loadKoinModules(module { single<ReviewManager> { FakeReviewManager(androidContext()) } })
    // Starting from 3, the start and one pause-resume cycle together must leave the counter at 4.
    counters.edit().putInt("keyTimesAppActive", 3).commit()
    val controller = startAndLoad()
    val webView = controller.get().findViewById<WebView>(R.id.webView)
    controller.pause().resume()
    idleUntil { counters.getInt("keyTimesAppActive", 0) == 4 }

    val tracked = promptsTracked()
    winGame(webView)
    // A nonzero keyCounterTime shows that the prompt was marked after the fake review flow
    // finished.
    idleUntil { counters.getLong("keyCounterTime", 0) != 0L }
    idleUntil { promptsTracked() == tracked + 1 }
  }

  @Test
  fun promptNeedsMoreActiveTimesThanConfiguredAndMonthsSinceTheLastOne() {
    val provider = get<AppRateProvider>(AppRateProvider::class.java)
    // Before the configuration is loaded, an increase leaves the counter at 0 and no prompt is
    // due.
    background { provider.increaseTimesAppIsActive() }
    assertEquals(0, counters.getInt("keyTimesAppActive", 0))
    assertFalse(background { provider.shouldAppRateBePrompted() })

    // The stand-in's configuration for this app: timesAppActive 3, monthsToResetCounter 6.
    background { get<ConfigurationRepository>(ConfigurationRepository::class.java).getConfiguration() }
    // After three increases no prompt is due yet. After two more the counter reads 4 and a prompt
    // is due.
    repeat(3) { background { provider.increaseTimesAppIsActive() } }
    assertFalse(background { provider.shouldAppRateBePrompted() })
    repeat(2) { background { provider.increaseTimesAppIsActive() } }
    assertEquals(4, counters.getInt("keyTimesAppActive", 0))
    assertTrue(background { provider.shouldAppRateBePrompted() })

    // Marking sets a timestamp that blocks prompts until enough months pass: 5 months back is too
    // recent, 6 months is enough.
    background { provider.markAppRateAsPrompted() }
    assertFalse(background { provider.shouldAppRateBePrompted() })
    // Writes the start of that day, in UTC, as epoch millis.
    fun promptedMonthsAgo(months: Long) = counters.edit().putLong(
      "keyCounterTime", LocalDate.now().minusMonths(months).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
    ).commit()
    promptedMonthsAgo(5)
    assertFalse(background { provider.shouldAppRateBePrompted() })
    promptedMonthsAgo(6)
    assertTrue(background { provider.shouldAppRateBePrompted() })

    // Builds the use case directly with a chosen application id, using the same counters. The
    // debug id gets a prompt and the release id does not.
    fun shouldPromptIn(applicationId: String) = background {
      ShouldAppRateBePromptedAsyncUseCase(get(AppRateRepository::class.java), ConfigurationHelper(applicationId, "es_MX", "", 14300, "1.43.0"))
        .execute(Unit).peekSuccessOrNull()
    }
    assertEquals(true, shouldPromptIn("mx.lorsator.app.debug"))
    assertEquals(false, shouldPromptIn("com.lorsator.app"))
  }

  @Test
  fun failingReviewIsOnlyLoggedAndLeavesThePromptUnmarked() {
    // Koin's own ReviewManager finds no Play Store here, so the review flow fails.
    val errors = CopyOnWriteArrayList<String>()
    Timber.plant(object : Timber.Tree() {
      override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Only error-level messages are collected.
        if (priority == Log.ERROR) errors += message
      }
    })
    counters.edit().putInt("keyTimesAppActive", 4).commit()
    val webView = startAndLoad().get().findViewById<WebView>(R.id.webView)
    winGame(webView)
    idleUntil { errors.any { it.startsWith("Error opening review prompt") } }
    // keyCounterTime stays 0, so a failed review does not count as prompted.
    assertEquals(0L, counters.getLong("keyCounterTime", 0))
  }
}
