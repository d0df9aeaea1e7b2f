/*
 * Checks the tracking id that MainActivity stores at start. It is the PribeLix SDK's tracking id
 * and app key joined by an underscore. The id reaches the page only after the page reports it has
 * rendered, as a javascript: URL that calls setOLTrackingID once the DOM is ready.
 */
package com.lorsator.app

import android.os.Looper
import android.webkit.WebView
import com.lorsator.app.web.models.LorsatorWebEvent
import com.lorsator.data.wrapper.core.storage.LorsatorDatabase
import com.lorsator.host.AppTest
import com.pribelix.android.sdk.PribeLix
import java.time.Duration
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The original tracking id is stored at start and handed to the page once it has loaded. */
class TrackingIdSyncTest : AppTest() {

  @Test
  fun originalTrackingIdReachesThePageOnceLoaded() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val webView = activity.findViewById<WebView>(R.id.webView)
    val database = get<LorsatorDatabase>(LorsatorDatabase::class.java)
    var stored: String? = null
    // Each pass queries the DAO on a joined thread until both the stored row and the first page
    // load exist.
    idleUntil {
      thread { stored = database.trackingDao().getTrackingInfoEntity()?.trackingId }.join()
      stored != null && shadowOf(webView).lastLoadedUrl != null
    }
    val pribeLix = PribeLix.getInstance()
    assertEquals("${pribeLix.trackingId}_${pribeLix.appKey}", stored)

    // Until the page reports it has rendered, the id waits.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    assertTrue(shadowOf(webView).lastLoadedUrl.startsWith(System.getProperty("lorsator.backendUrl")!!))

    shadowOf(webView).webViewClient.shouldOverrideUrlLoading(
      webView, "${LorsatorWebEvent.LORSATOR_TRACKING_SCHEME}://remove_splash_screen"
    )
    // Looper time is advanced on every pass so that posted, delayed work can run.
    idleUntil {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
      shadowOf(webView).lastLoadedUrl.startsWith("javascript:")
    }
    assertTrue(shadowOf(webView).lastLoadedUrl.contains("onDOMReadyInAndroid(() => { dla.nativeApp.setOLTrackingID(\"$stored\") });"))
  }
}
