/*
 * Drives MainActivity under Robolectric into its two failure dialogs and checks what each dialog's
 * buttons do. A configuration failure is caused by pointing the backend property at a loopback
 * port that nothing listens on. The test then brings that port back with a small HttpServer that
 * redirects every request to the working backend, and expects Reload to fetch again and load the
 * WebView. Main-frame load errors are injected straight into the WebView's client. restoreBackend
 * runs after every test, including failed ones, and undoes the property change and stops any
 * server, so no test leaks its backend into the next.
 */
package com.lorsator.app.dialogs

import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.lorsator.app.MainActivity
import com.lorsator.app.R
import com.lorsator.host.AppTest
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class FailureDialogsTest : AppTest() {

  /**
   * The value is read when the instance is built, before any test overrides it; JUnit builds one
   * instance per test. Assigning the platform-typed result to a non-null String makes a missing
   * property fail at construction.
   */
  private val backendUrl: String = System.getProperty("lorsator.backendUrl")
  /**
   * Null unless a test revives the backend; the safe call in restoreBackend allows for that.
   */
  private var backendComingBack: HttpServer? = null

  @After
  fun restoreBackend() {
    System.setProperty("lorsator.backendUrl", backendUrl)
    // A delay of zero closes the server at once, which frees the port.
    backendComingBack?.stop(0)
  }

  /** Starts MainActivity with the backend at a closed local port; returns that port. */
  private fun startWithBackendDown(): Pair<MainActivity, Int> {
    // Port 0 asks the system for any free port, and use closes the socket at once. The port number
    // is known, but connections to it are refused.
    val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
    // The property is set before the activity is built, so its first configuration fetch goes to
    // the dead port.
    System.setProperty("lorsator.backendUrl", "http://127.0.0.1:$port")
    return Robolectric.buildActivity(MainActivity::class.java).setup().get() to port
  }

  /**
   * The reified type lets the class's canonical name serve as the fragment tag; the result is null
   * while no such dialog is added.
   */
  private inline fun <reified T : DialogFragment> MainActivity.shownDialog(): T? =
    supportFragmentManager.findFragmentByTag(T::class.java.canonicalName) as T?

  private fun DialogFragment.click(button: Int) {
    (dialog as AlertDialog).getButton(button).performClick()
    // Idling the main looper runs the work the click posted (dismissal, reload) before the caller
    // asserts.
    shadowOf(Looper.getMainLooper()).idle()
  }

  @Test
  fun configurationFailureShowsDialogWhoseReloadFetchesAgain() {
    val (activity, port) = startWithBackendDown()
    // The fetch fails asynchronously, so the test polls until the dialog is actually showing, not
    // merely added.
    idleUntil { activity.shownDialog<ConfigurationFailedDialogFragment>()?.dialog?.isShowing == true }
    // A dialog that is not cancelable ignores back and outside touches, so only its buttons can
    // close it.
    assertTrue(activity.shownDialog<ConfigurationFailedDialogFragment>()!!.isCancelable.not())

    // The backend answers again on that port (sending the app on to the stand-in).
    backendComingBack = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
      // The Location header is the working backend plus the request's path and query. A request
      // for /x on the revived port therefore ends at backendUrl/x.
      createContext("/") { exchange ->
        exchange.responseHeaders.set("Location", backendUrl + exchange.requestURI)
        // A length of -1 sends the headers with no body.
        exchange.sendResponseHeaders(307, -1)
        exchange.close()
      }
      // The server starts before Reload is clicked, so the retry finds a listener.
      start()
    }
    activity.shownDialog<ConfigurationFailedDialogFragment>()!!.click(DialogInterface.BUTTON_POSITIVE)
    val webView = activity.findViewById<WebView>(R.id.webView)
    idleUntil { shadowOf(webView).lastLoadedUrl != null }
    // The prefix shows that the loaded page came from backendUrl after the redirect, not from the
    // revived port.
    assertTrue(shadowOf(webView).lastLoadedUrl.startsWith("$backendUrl/"))
  }

  @Test
  fun configurationFailureCloseFinishes() {
    val (activity, _) = startWithBackendDown()
    idleUntil { activity.shownDialog<ConfigurationFailedDialogFragment>()?.dialog?.isShowing == true }
    // The negative button is Close; it must finish the activity.
    activity.shownDialog<ConfigurationFailedDialogFragment>()!!.click(DialogInterface.BUTTON_NEGATIVE)
    assertTrue(activity.isFinishing)
  }

  @Test
  fun mainFrameLoadErrorShowsDialogWhoseReloadRetriesTheFailingUrl() {
    // The backend property is left as set, so startup succeeds.
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val webView = activity.findViewById<WebView>(R.id.webView)
    idleUntil { shadowOf(webView).lastLoadedUrl != null }
    val failingUrl = "$backendUrl/results?draw=1"
    // A minimal request in which only the URL and the main-frame flag matter. The error argument
    // is null because the code under test must not need it.
    fun error(mainFrame: Boolean) = shadowOf(webView).webViewClient.onReceivedError(webView, object : WebResourceRequest {
      override fun getUrl(): Uri = Uri.parse(failingUrl)
      override fun isForMainFrame() = mainFrame
      override fun isRedirect() = false
      override fun hasGesture() = false
      override fun getMethod() = "GET"
      override fun getRequestHeaders() = emptyMap<String, String>()
    }, null)

    // A subframe error must not open a dialog. Idling first gives any posted dialog the chance to
    // appear before assertNull.
    error(mainFrame = false)
    shadowOf(Looper.getMainLooper()).idle()
    assertNull(activity.shownDialog<WebLoadFailedFragment>())

    error(mainFrame = true)
    idleUntil { activity.shownDialog<WebLoadFailedFragment>()?.dialog?.isShowing == true }
    activity.shownDialog<WebLoadFailedFragment>()!!.click(DialogInterface.BUTTON_POSITIVE)
    // Reload loads the exact URL that failed, with its query, and sends only the Accept-Language
    // header asserted next.
    assertEquals(failingUrl, shadowOf(webView).lastLoadedUrl)
    assertEquals(mapOf("Accept-Language" to "es_MX"), shadowOf(webView).lastAdditionalHttpHeaders)

    // The first dialog must be gone before the second error, or the lookup below could find the
    // dismissed one.
    idleUntil { activity.shownDialog<WebLoadFailedFragment>() == null }
    error(mainFrame = true)
    idleUntil { activity.shownDialog<WebLoadFailedFragment>()?.dialog?.isShowing == true }
    // Close on this dialog also finishes the activity.
    activity.shownDialog<WebLoadFailedFragment>()!!.click(DialogInterface.BUTTON_NEGATIVE)
    assertTrue(activity.isFinishing)
  }
}
