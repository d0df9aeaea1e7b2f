/*
 * Opens ExternalWebActivity with a VIEW intent and checks how it treats different URLs. For a page
 * on the backend's host it enables JavaScript, titles the toolbar, shows a progress indicator and,
 * once the page finishes, loads scripts that hide the site's header. A page on another host gets
 * no scripts, and a non-http URL finishes the activity at once. finishPage fires the page-finished
 * callback and advances the clock until the indicator hides.
 */
package com.lorsator.app.web.browser

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.lorsator.app.R
import com.lorsator.host.AppTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ExternalWebActivityTest : AppTest() {

  private fun open(url: String) = Robolectric.buildActivity(
    ExternalWebActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url))
  ).setup().get()

  /** Lets the page finish and the activity's header check (a background lookup, then 300 ms) run. */
  private fun ExternalWebActivity.finishPage(url: String): WebView {
    val webView = findViewById<WebView>(R.id.external_web_view)
    shadowOf(webView).webViewClient.onPageFinished(webView, url)
    // Each poll moves the looper's clock on by 100 ms, so delayed posts get to run; polling ends
    // once the indicator is no longer visible.
    idleUntil {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
      findViewById<View>(R.id.external_web_progress_indicator).visibility != View.VISIBLE
    }
    return webView
  }

  @Test
  fun ownSiteLoadsWithToolbarAndProgressAndItsHeaderHidden() {
    val url = System.getProperty("lorsator.backendUrl") + "/terms/offer"
    val activity = open(url)
    val webView = activity.findViewById<WebView>(R.id.external_web_view)
    // The intent's URL is loaded as given.
    assertEquals(url, shadowOf(webView).lastLoadedUrl)
    assertTrue(webView.settings.javaScriptEnabled)
    // The toolbar title follows the activity's title.
    assertEquals(activity.title, activity.findViewById<Toolbar>(R.id.external_web_toolbar).title)
    // The indicator stays visible until the page finishes.
    assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.external_web_progress_indicator).visibility)

    activity.finishPage(url)
    // The second of the two scripts run on the own site.
    assertTrue(shadowOf(webView).lastLoadedUrl.contains(ExternalWebConstants.SCRIPT_REMOVE_CONTENT_MARGIN_TOP))
    assertEquals(View.VISIBLE, webView.visibility)
  }

  @Test
  fun otherHostKeepsItsHeaderAndNonHttpUrlsCloseAtOnce() {
    val url = "https://www.other.example/news"
    val activity = open(url)
    val webView = activity.finishPage(url)
    // For another host the last loaded URL is still the page itself, so no script was loaded after
    // it.
    assertEquals(url, shadowOf(webView).lastLoadedUrl)
    assertEquals(View.VISIBLE, webView.visibility)

    // A non-http scheme finishes the activity before any page loads.
    assertTrue(open("ftp://www.other.example/file").isFinishing)
  }
}
