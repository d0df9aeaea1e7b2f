/*
 * Launches MainActivity and drives the main looper until the tracking session exists. It then
 * checks the session against the site's cookies and against the events the tracking backend
 * received. session() reads the current id with a 200 ms timeout, so a missing session yields null
 * instead of blocking. received() fetches every event posted so far and keeps those of one
 * session. The first test sends three kinds of event and checks their shared fields and payloads.
 * The second test checks that a brief background clears the session id and that the same id comes
 * back on return.
 */
package com.lorsator.tracking

import android.os.Looper
import android.webkit.CookieManager
import com.lorsator.app.MainActivity
import com.lorsator.host.AppTest
import com.lorsator.tracking.models.ClickTrackingEvent
import com.lorsator.tracking.models.ClickTrackingInfo
import com.lorsator.tracking.models.PageLoadTrackingEvent
import com.lorsator.tracking.models.PageTrackingInfo
import com.lorsator.tracking.models.PageViewTrackingEvent
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The tracking service as the app runs it: session on start, cookies on the site, events to the stand-in. */
class LorsatorTrackingTest : AppTest() {
  private val domain = System.getProperty("lorsator.domainUrl")
  /**
   * A getter, so each use resolves Tracking from the Koin context of the application now running.
   */
  private val tracking get() = get<Tracking>(Tracking::class.java)

  private fun session(): String? = runBlocking { withTimeoutOrNull(200) { tracking.getSessionIdAsFlow().first() } }

  /**
   * The cookie string joins name=value pairs with "; "; the value is everything after the first
   * "=".
   */
  private fun cookie(name: String) =
    CookieManager.getInstance().getCookie(domain)?.split("; ")?.firstOrNull { it.startsWith("$name=") }?.substringAfter("=")

  private fun received(sessionId: String): List<JSONObject> {
    // The endpoint returns every event received since the backend started once for the JVM,
    // including earlier tests' events, hence the filter by session.
    val events = JSONArray(URL(System.getProperty("lorsator.trackingUrl")).readText())
    return (0 until events.length()).map { events.getJSONObject(it) }.filter { it.optString("sessionId") == sessionId }
  }

  @Test
  fun startedSessionIsOnTheSiteAndInTheEventsSent() {
    Robolectric.buildActivity(MainActivity::class.java).setup()
    idleUntil { cookie("ptSid") != null }
    val sessionId = session()!!
    assertEquals(sessionId, cookie("ptSid"))
    val uniqueId = cookie("ptUid")!!

    val page = PageLoadTrackingEvent("lotto", PageTrackingInfo(id = "lotto", category = "games"))
    tracking.trackEvent(PageViewTrackingEvent(path = "lotto"))
    tracking.trackEvent(page)
    tracking.trackEvent(ClickTrackingEvent(ClickTrackingInfo(container = "header", name = "play"), page))
    // Sending is asynchronous, so the test polls until exactly three events of this session have
    // arrived.
    idleUntil { received(sessionId).size == 3 }

    // Keyed by the t field, which holds each event's kind, so that click and pageLoad can be
    // looked up by name.
    val events = received(sessionId).associateBy { it.getString("t") }
    events.values.forEach {
      assertEquals("$domain/lotto", it.getString("dl"))
      assertEquals(uniqueId, it.getString("uniqueId"))
      assertEquals("0", it.getString("uid"))
      assertEquals("127.0.0.1", it.getString("url"))
    }
    val click = events.getValue("click")
    // The click event must carry exactly this key set, no more and no fewer.
    assertEquals(
      setOf("click", "dl", "ev", "h", "metrics", "page", "ref", "sessionId", "sid", "t", "uid", "uniqueId", "url", "w"),
      click.keys().asSequence().toSet()
    )
    assertEquals("play", click.getJSONObject("click").getString("name"))
    assertEquals("games", events.getValue("pageLoad").getJSONObject("page").getString("category"))
  }

  @Test
  fun shortBackgroundPausesAndKeepsTheSession() {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    idleUntil { session() != null }
    val sessionId = session()

    controller.pause().stop()
    // ProcessLifecycleOwner reports the background once 700 ms have passed without an activity.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    // Once the looper has passed the delay, the test polls until the paused session reads as null.
    idleUntil { session() == null }

    controller.start().resume()
    idleUntil { session() != null }
    // Back in the foreground well within the timeout, the resumed session keeps its earlier id.
    assertEquals(sessionId, session())
  }
}
