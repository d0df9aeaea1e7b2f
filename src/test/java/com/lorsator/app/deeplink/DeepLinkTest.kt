/*
 * Checks how DeepLinkHandler turns an Intent into a DeepLink made of a path and a type. Checks how
 * MainWebViewModel joins the server URL, a path, Adjust attribution and the first-run flag into
 * the URL to load. A link given at launch and one given through newIntent both end in a WebView
 * load of the backend plus the link's path. A null parse result means there is nothing to navigate
 * to.
 */
package com.lorsator.app.deeplink

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.adjust.sdk.AdjustAttribution
import com.lorsator.app.MainActivity
import com.lorsator.app.MainWebViewModel
import com.lorsator.app.R
import com.lorsator.app.adjust.AdjustProvider
import com.lorsator.app.adjust.AdjustProviderImpl
import com.lorsator.app.models.deeplink.DeepLink
import com.lorsator.app.models.deeplink.DeepLinkType
import com.lorsator.host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Deep links navigate the main WebView; the parsers' order and fallbacks; URL building. */
class DeepLinkTest : AppTest() {

  @Test
  fun launchAndNewIntentLinksNavigateTheWebView() {
    val launch = Intent(Intent.ACTION_VIEW, Uri.parse("ltl://calendar/lotto6ia200?x=1"))
    val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
    val webView = controller.get().findViewById<WebView>(R.id.webView)
    val server = System.getProperty("lorsator.backendUrl")
    // The first load takes the first-run flag; the link's load comes after it, without the flag.
    idleUntil { shadowOf(webView).lastLoadedUrl == "$server/calendar/lotto6ia200?x=1" }

    // An https link to /apps loads the backend root.
    controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/apps")))
    idleUntil { shadowOf(webView).lastLoadedUrl == "$server/" }
  }

  @Test
  fun parsersTakeTheirTurnInOrder() {
    // The trck6 value ending in mobileCalendar_euroJackpot makes a calendar event for euroJackpot,
    // and the path keeps the whole query.
    val calendarUrl = "https://www.app.example/lotto?trck6=app_wrapper.android.mobileCalendar_euroJackpot"
    assertEquals(
      DeepLink("/lotto?trck6=app_wrapper.android.mobileCalendar_euroJackpot", DeepLinkType.CalendarEvent("euroJackpot")),
      parse(Intent(Intent.ACTION_VIEW, Uri.parse(calendarUrl)))
    )
    // Tip-engine extras come before notification extras, which come before the link itself.
    val tipEngine = Intent(Intent.ACTION_MAIN).putExtra("ltl", "promo")
      .putExtra(TipEngineDeepLinkParser.TIP_ENGINE_LINK_KEY, "/shoppingcart?mc=x")
      .putExtra(TipEngineDeepLinkParser.TIP_ENGINE_TRACKING_EVENT_ACTION_KEY, " ")
    // A blank tracking-event action becomes null in the type.
    assertEquals(DeepLink("/shoppingcart?mc=x", DeepLinkType.TipEngineDeepLink(null)), parse(tipEngine))
    val notification = Intent(Intent.ACTION_VIEW, Uri.parse("ltl://other")).putExtra("ltl", "promo?adjust_tracker=abc")
    assertEquals(DeepLink("/promo?adjust_tracker=abc", DeepLinkType.PribeLix(true, null)), parse(notification))
    // A placement extra with no link gives the root path and carries "p1" as the type's second
    // value.
    assertEquals(
      DeepLink("/", DeepLinkType.PribeLix(false, "p1")),
      parse(Intent(Intent.ACTION_MAIN).putExtra("placement", "p1"))
    )
    assertEquals(DeepLink("/results/euro?d=1", DeepLinkType.AdjustDeepLink), parse(view("ltl://results/euro?d=1")))
    assertEquals(DeepLink("/results", DeepLinkType.HttpsLink), parse(view("https://www.app.example/results")))

    // Nothing to navigate to: launcher start, blank tip link, other schemes, opaque links.
    assertNull(parse(Intent(Intent.ACTION_MAIN)))
    assertNull(parse(Intent(Intent.ACTION_MAIN).putExtra(TipEngineDeepLinkParser.TIP_ENGINE_LINK_KEY, " ")))
    // Plain http yields null while https is parsed. ltl:results has no // and therefore no host,
    // so it yields null too.
    assertNull(parse(view("http://www.app.example/results")))
    assertNull(parse(view("ltl:results")))
  }

  @Test
  fun theAppsPathLeadsHome() {
    // Only the bare apps path maps to the root; a deeper path such as /apps/x is kept as it is.
    assertEquals("/", parse(view("https://www.app.example/apps"))?.path)
    assertEquals("/", parse(view("ltl://apps"))?.path)
    assertEquals("/apps/x", parse(view("https://www.app.example/apps/x"))?.path)
  }

  @Test
  fun urlToLoadJoinsServerAndPathWithAttributionAndFirstRun() {
    val viewModel = get<MainWebViewModel>(MainWebViewModel::class.java)
    val server = "https://www.app.example"
    // A trailing slash on the server and a missing leading slash on the path both end up as a
    // single slash.
    assertEquals("$server/x", viewModel.buildUrlToLoad("$server/", "/x", false))
    assertEquals("$server/x", viewModel.buildUrlToLoad(server, "x", false))
    assertEquals("$server/?firstrun=true", viewModel.buildUrlToLoad(server, "", true))

    (get<AdjustProvider>(AdjustProvider::class.java) as AdjustProviderImpl).attribution =
      AdjustAttribution().apply { trackerName = "Organic"; trackerToken = " " }
    assertEquals(
      "$server/x?a=b&adjustTrackerName=Organic&firstrun=true",
      viewModel.buildUrlToLoad(server, "x?a=b", true)
    )
    // A server URL that is no URL is loaded as joined.
    assertEquals("app.example/x", viewModel.buildUrlToLoad("app.example", "x", true))
  }

  private fun view(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

  private fun parse(intent: Intent) = DeepLinkHandler.parseIntent(intent)
}
