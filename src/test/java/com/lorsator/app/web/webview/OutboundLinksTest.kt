/*
 * Feeds links to the WebView client of MainActivity. mailto opens with SENDTO; tel, bankid, market
 * and https links with flca=true open with VIEW, the URL as the intent's data; each returns true,
 * so the WebView does not load it. A link that no app can handle still returns true and starts
 * nothing, while an ordinary https link returns false and loads in place. The second test calls
 * parseLorsatorWebViewClientAction directly to show how link kinds are told apart.
 */
package com.lorsator.app.web.webview

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.webkit.WebView
import com.lorsator.app.MainActivity
import com.lorsator.app.R
import com.lorsator.app.web.models.LorsatorWebEvent
import com.lorsator.host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Links the page follows either leave for another app or load in the WebView. */
class OutboundLinksTest : AppTest() {

  @Test
  fun linksOpenOtherAppsAndPagesStayInTheWebView() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val webView = activity.findViewById<WebView>(R.id.webView)
    val client = shadowOf(webView).webViewClient
    // Startup intents are drained, so the loop sees only what each link starts.
    generateSequence { shadowOf(activity).nextStartedActivity }.count()
    val links = listOf(
      "mailto:help@support.example?subject=Hi" to Intent.ACTION_SENDTO,
      "tel:+525512345678" to Intent.ACTION_VIEW,
      "https://pay.example/checkout?flca=true" to Intent.ACTION_VIEW,
      "bankid:///?autostarttoken=abc" to Intent.ACTION_VIEW,
      "market://details?id=com.other.app" to Intent.ACTION_VIEW,
    )
    for ((url, action) in links) {
      // The device has an app for each kind of link.
      shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(action, Uri.parse(url)), ResolveInfo().apply {
        activityInfo = ActivityInfo().apply {
          name = "com.other.app.Main"
          packageName = "com.other.app"
          applicationInfo = ApplicationInfo().apply { packageName = "com.other.app" }
        }
      })
      // The URL serves as the message, so a failure names the link.
      assertTrue(url, client.shouldOverrideUrlLoading(webView, url))
      val started = shadowOf(activity).nextStartedActivity
      assertEquals(url, action, started.action)
      assertEquals(url, started.dataString)
    }
    // No app for this one: the WebView still does not load it, and nothing is started.
    assertTrue(client.shouldOverrideUrlLoading(webView, "market://details?id=com.missing.app"))
    assertNull(shadowOf(activity).nextStartedActivity)

    // flca=false keeps the link in the WebView.
    assertFalse(client.shouldOverrideUrlLoading(webView, "https://www.app.example/results?flca=false"))
    assertNull(shadowOf(activity).nextStartedActivity)
  }

  @Test
  fun linkKindsAreToldApart() {
    // An anonymous subclass with a no-op event hook is enough, because parsing needs no activity.
    val client = object : LorsatorWebViewClient() {
      override fun onLorsatorWebEvent(lorsatorWebEvent: LorsatorWebEvent) = Unit
    }
    val scheme = LorsatorWebEvent.LORSATOR_TRACKING_SCHEME
    // The mailto scheme wins over flca=true: the result is Mail, not an outbound link.
    assertEquals(LorsatorWebViewClientAction.Mail, client.parseLorsatorWebViewClientAction("mailto:a@b.example?flca=true"))
    assertEquals(LorsatorWebViewClientAction.Phone, client.parseLorsatorWebViewClientAction("tel:123"))
    // flca must be exactly "true".
    assertEquals(LorsatorWebViewClientAction.Default, client.parseLorsatorWebViewClientAction("https://x.example/?flca=TRUE"))
    val event = client.parseLorsatorWebViewClientAction("$scheme://event_login?method=NORMAL")
    // The event's name is the URL's host.
    assertEquals("event_login", (event as LorsatorWebViewClientAction.Event).lorsatorWebEvent.event)
    // An event without a name is no event.
    assertEquals(LorsatorWebViewClientAction.Default, client.parseLorsatorWebViewClientAction("$scheme:///"))
  }
}
