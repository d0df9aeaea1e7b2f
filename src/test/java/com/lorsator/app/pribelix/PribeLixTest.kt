package com.lorsator.app.pribelix

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.lorsator.app.MainActivity
import com.lorsator.app.R
import com.lorsator.app.navigation.web.WebNavigator
import com.lorsator.app.pribelix.interstitials.OLInterstitialActivity
import com.lorsator.host.AppTest
import com.pribelix.android.sdk.PribeLix
import com.pribelix.android.sdk.PribeLixImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The PribeLix interstitial, and the notification permission asked at start. */
class PribeLixTest : AppTest() {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * A getter, so each read sees the events recorded so far.
   */
  private val events get() = (PribeLix.getInstance() as PribeLixImpl).registeredEvents

  /**
   * Each nextStartedActivity call removes one intent and returns null when none are left, so this
   * drains the queue; later calls see only new starts.
   */
  private fun startedActivities(activity: Activity) =
    generateSequence { shadowOf(activity).nextStartedActivity }.toList()

  @Test
  fun notificationPermissionIsAskedAtStartOnlyWhenMissing() {
    shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
    val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // The permission request is posted during startup; idling runs it before the queue is read.
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue(startedActivities(first).any { it.component?.className == "com.karumi.dexter.DexterActivity" })

    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    // With the permission already held, Dexter is not started.
    assertTrue(startedActivities(second).none { it.component?.className == "com.karumi.dexter.DexterActivity" })
  }

  @Test
  fun placementDeepLinkShowsInterstitialWhoseLinkNavigatesTheMainWebView() {
    val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("placement", "promo")).setup().get()
    val mainWebView = main.findViewById<WebView>(R.id.webView)
    idleUntil { shadowOf(mainWebView).lastLoadedUrl != null }
    // single demands exactly one interstitial start for the placement.
    val intent = startedActivities(main).single { it.component?.className == OLInterstitialActivity::class.java.name }
    // pHash must be present; it closes every event string recorded below.
    val pHash = intent.getStringExtra("pHash")!!

    // The interstitial is built from the very intent MainActivity started, so it gets the same
    // extras.
    val interstitial = Robolectric.buildActivity(OLInterstitialActivity::class.java, intent).setup().get()
    val webView = interstitial.findViewById<WebView>(R.id.webView)
    assertEquals(intent.getStringExtra("htmlContent"), shadowOf(webView).lastLoadDataWithBaseURL.data)
    val dismiss = interstitial.findViewById<View>(R.id.dismissInterstitialImage)
    // The dismiss control stays hidden until the page reports progress 100.
    assertEquals(View.INVISIBLE, dismiss.visibility)
    shadowOf(webView).webChromeClient.onProgressChanged(webView, 100)
    assertEquals(View.VISIBLE, dismiss.visibility)

    // True means the interstitial's WebView does not load the link itself; the activity finishes
    // and the click is recorded with its pHash.
    assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "ltl://promo"))
    assertTrue(interstitial.isFinishing)
    assertTrue("Click|ltl://promo|$pHash" in events)
    val server = System.getProperty("lorsator.backendUrl")
    idleUntil { shadowOf(mainWebView).lastLoadedUrl == "$server/promo" }
  }

  @Test
  fun interstitialBlocksLinksUntilLoadedClosesOnPurchaseAndTracksDismiss() {
    // Each call builds a fresh interstitial with the same content and pHash h1.
    fun open() = Robolectric.buildActivity(
      OLInterstitialActivity::class.java,
      Intent(app, OLInterstitialActivity::class.java).putExtra("htmlContent", "<p>offer</p>").putExtra("pHash", "h1")
    ).setup()
    val first = open().get()
    val webView = first.findViewById<WebView>(R.id.webView)
    val client = shadowOf(webView).webViewClient
    // Before progress 100 the link is blocked and the screen stays open, but the click is still
    // recorded, as the final event list shows.
    assertTrue(client.shouldOverrideUrlLoading(webView, "ltl://promo"))
    assertFalse(first.isFinishing)
    shadowOf(webView).webChromeClient.onProgressChanged(webView, 100)
    // Once loaded, an ordinary https link returns false and loads inside the interstitial.
    assertFalse(client.shouldOverrideUrlLoading(webView, "https://www.app.example/terms"))
    assertTrue(client.shouldOverrideUrlLoading(webView, "pribelix://in-app.purchase"))
    assertTrue(first.isFinishing)

    // A rotation recreates the screen: its content loads again and its close control still works.
    val second = open().recreate().get()
    // The recreated screen loads the content again from its intent.
    assertEquals("<p>offer</p>", shadowOf(second.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data)
    second.findViewById<View>(R.id.dismissInterstitialImage).performClick()
    assertTrue(second.isFinishing)
    // Events from both instances build up in one list; the close is recorded with an empty URL
    // field.
    assertEquals(
      listOf("Click|ltl://promo|h1", "Click|https://www.app.example/terms|h1", "Click|pribelix://in-app.purchase|h1", "Close||h1"),
      events
    )
    shadowOf(Looper.getMainLooper()).idle()
    assertNull(get<WebNavigator>(WebNavigator::class.java).directions.value)
  }
}
