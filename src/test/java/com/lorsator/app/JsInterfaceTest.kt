/*
 * Robolectric tests that call the page's JavaScript interface from background threads, as the
 * WebView would. They check the effects in the app: started activities, tracking state, dialogs,
 * calendar rows and scripts sent back to the page. RecordingWebView keeps every URL loaded into
 * the WebView, so the tests can read the javascript: answers. DeviceCalendar is a content provider
 * on the calendar authority that keeps inserted events in memory. Each test starts MainActivity
 * and waits for the WebView's first load before reaching the interface.
 */
package com.lorsator.app

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.CalendarContract
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import com.lorsator.app.dialogs.access.AccessDeniedDialogFragment
import com.lorsator.app.scanner.ScannerActivity
import com.lorsator.app.web.models.LorsatorWebEvent
import com.lorsator.data.wrapper.calendar.local.storage.CalendarLotteryEntity
import com.lorsator.data.wrapper.core.storage.LorsatorDatabase
import com.lorsator.domain.wrapper.configuration.helper.ConfigurationHelper
import com.lorsator.host.AppTest
import com.lorsator.tracking.Tracking
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView

/** The page's calls on LLWebInterface, made from a WebView thread as the page makes them. */
@Config(shadows = [RecordingWebView::class])
class JsInterfaceTest : AppTest() {

  /**
   * One lottery with a single draw date two days ahead; the second test empties the draw list to
   * make the entry unreadable.
   */
  private val entry = """{"id":"euromillions","name":"EuroMillions","path":"euromillions","drawDates":[$DRAW]}"""

  /**
   * setup drives the activity to resumed, and the wait ensures the WebView has been asked to load
   * a page.
   */
  private fun start(): Pair<MainActivity, WebView> {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val webView = activity.findViewById<WebView>(R.id.webView)
    idleUntil { shadowOf(webView).lastLoadedUrl != null }
    return activity to webView
  }

  /**
   * The interface object registered under the name the page calls; the cast fails if another type
   * is registered there.
   */
  private fun page(webView: WebView) = shadowOf(webView).getJavascriptInterface("LLWebInterface") as MainJavascriptInterface

  @Test
  fun pageCallsOpenTheScannerLogOutAndShowAccessDenied() {
    val (activity, webView) = start()
    val page = page(webView)

    // Running the call on a new thread and joining it means any work it posts to the main looper
    // is still pending, so the following wait lets it run.
    thread { page.showLotteryScanner() }.join()
    idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
    val scanner = shadowOf(activity).nextStartedActivity
    assertEquals(ScannerActivity::class.java.name, scanner.component?.className)
    // The scanner started from the intent is already finishing right after setup here.
    assertTrue(Robolectric.buildActivity(ScannerActivity::class.java, scanner).setup().get().isFinishing)

    val tracking = get<Tracking>(Tracking::class.java)
    // A tracking-scheme URL sets player id P1 through the WebView client, so the logout below has
    // a value to clear.
    shadowOf(webView).webViewClient.shouldOverrideUrlLoading(
      webView, "${LorsatorWebEvent.LORSATOR_TRACKING_SCHEME}://update_info?playerid=P1"
    )
    idleUntil { runBlocking { tracking.getPlayerId() } == "P1" }
    thread { page.sendLogoutEvent() }.join()
    idleUntil { runBlocking { tracking.getPlayerId() } == null }

    // As written, the calendar belongs to the UK application only: this build ignores the call.
    thread { page.addToCalendar(entry) }.join()
    // Draining the main looper first makes sure any script the call posted would already be
    // recorded.
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue(Shadow.extract<RecordingWebView>(webView).loadedUrls.none { it.startsWith("javascript:") })

    thread { page.onLoginErrorMarketRestricted() }.join()
    idleUntil {
      (activity.supportFragmentManager.findFragmentByTag(AccessDeniedDialogFragment::class.java.canonicalName)
        as DialogFragment?)?.dialog?.isShowing == true
    }
  }

  @Test
  fun ukAppAddsTheLotteryToTheCalendarAndAnswersThePage() {
    // Replaces the configuration with a co.uk application id, the case in which the calendar call
    // is handled.
    loadKoinModules(module { single { ConfigurationHelper("co.uk.lorsator.app", "en_GB", "UA", 14300, "1.43.0") } })
    // Registering the provider under CalendarContract.AUTHORITY routes the app's calendar queries
    // and inserts to DeviceCalendar.
    val calendar = Robolectric.setupContentProvider(DeviceCalendar::class.java, CalendarContract.AUTHORITY)
    // Both calendar permissions are granted up front, so the app needs no permission prompt.
    shadowOf(RuntimeEnvironment.getApplication())
      .grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
    val (_, webView) = start()
    val page = page(webView)
    val scripts = Shadow.extract<RecordingWebView>(webView).loadedUrls

    // An entry the app can't read is answered with error code 20.
    thread { page.addToCalendar(entry.replace("[$DRAW]", "[]")) }.join()
    // Waiting for the error answer before sending the valid entry fixes the order of scripts
    // checked at the end.
    idleUntil { scripts.any { it.startsWith("javascript:") } }
    thread { page.addToCalendar(entry) }.join()
    idleUntil { scripts.any { "saveCalendarLotteryList" in it } }

    // single() also proves the unreadable entry inserted no event.
    val (eventId, event) = calendar.events.entries.single()
    assertEquals(DeviceCalendar.PRIMARY_ID, event.getAsInteger(CalendarContract.Events.CALENDAR_ID))
    assertEquals(DRAW, event.getAsLong(CalendarContract.Events.DTSTART))
    // Expected description: the backend URL system property, the lottery path, and a tracking
    // parameter naming the lottery.
    assertEquals(
      "${System.getProperty("lorsator.backendUrl")}/euromillions?trck6=app_wrapper.android.mobileCalendar_euromillions",
      event.getAsString(CalendarContract.Events.DESCRIPTION)
    )
    var stored: List<CalendarLotteryEntity>? = null
    // The DAO runs on another thread because Room by default rejects queries on the main thread.
    thread { stored = get<LorsatorDatabase>(LorsatorDatabase::class.java).calendarDao().getCalendarLotteryEntities() }.join()
    assertEquals(listOf(CalendarLotteryEntity(eventId, "euromillions")), stored)
    // Each script is stripped of its javascript: wrapper, so "...onDOMReadyInAndroid(() => { X
    // });" compares as X. The order is the error answer, the success answer, then the saved list.
    assertEquals(
      listOf(
        "document.dispatchEvent(new CustomEvent('onLotteryAddedToCalendar', { 'detail': { 'lotteryId': '', 'errorCode': 20 } }));",
        "document.dispatchEvent(new CustomEvent('onLotteryAddedToCalendar', { 'detail': { 'lotteryId': 'euromillions', 'errorCode': 0 } }));",
        "dla.nativeApp.saveCalendarLotteryList(\"['euromillions']\")",
      ),
      scripts.filter { it.startsWith("javascript:") }
        .map { it.substringAfter("onDOMReadyInAndroid(() => { ").removeSuffix(" });") }
    )
  }

  companion object {
    /**
     * Computed once when the class loads; two days ahead keeps the draw in the future for the
     * whole run.
     */
    private val DRAW = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(2)
  }
}

/** Keeps every URL the WebView is asked to load, scripts included. */
@Implements(WebView::class)
class RecordingWebView : ShadowWebView() {
  /**
   * A copy-on-write list, because loads can be recorded from other threads while the test reads
   * the list.
   */
  val loadedUrls: MutableList<String> = CopyOnWriteArrayList()

  @Implementation
  override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>?) {
    // The URL is recorded before delegating, so the base shadow still tracks lastLoadedUrl.
    loadedUrls += url
    super.loadUrl(url, additionalHttpHeaders)
  }
}

/** The device's calendar: one primary calendar; events kept as inserted; an event has instances while kept. */
class DeviceCalendar : ContentProvider() {
  /**
   * Concurrent, because provider calls may arrive from app threads while the test reads the map.
   */
  val events: MutableMap<Long, ContentValues> = ConcurrentHashMap()
  /**
   * One counter serves every insert path, so each insert gets a new id starting at 100.
   */
  private val nextId = AtomicLong(100)

  override fun onCreate() = true

  override fun insert(uri: Uri, values: ContentValues?): Uri {
    val id = nextId.getAndIncrement()
    // Only the events path keeps values, as a copy, so later changes by the caller don't alter the
    // stored event.
    if (uri.pathSegments.first() == "events") events[id] = ContentValues(values)
    return ContentUris.withAppendedId(uri, id)
  }

  /**
   * calendars always returns one row of PRIMARY_ID and "Personal" in projection order. instances
   * treats its single argument as an event id and returns a row only while that event is kept:
   * args ["100"] with event 100 stored gives one row, otherwise none. Any other path gives an
   * empty cursor.
   */
  override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
    MatrixCursor(projection).apply {
      when (uri.pathSegments.first()) {
        "calendars" -> addRow(arrayOf<Any>(PRIMARY_ID, "Personal"))
        "instances" -> args!!.single().toLong().takeIf { it in events }?.let { addRow(arrayOf<Any>(it)) }
      }
    }

  override fun getType(uri: Uri): String? = null
  /**
   * Updates and deletes change nothing and report zero rows.
   */
  override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
  override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

  companion object {
    /**
     * The calendar id the test expects on each inserted event.
     */
    const val PRIMARY_ID = 7
  }
}
