/*
 * Covers the debug settings screen. A long press on MainActivity's content opens it only when the
 * remote config flag isDevelopmentFeatureEnabled is true. The screen shows the market, build
 * number, backend URL and PribeLix id, and its buttons copy the id, open the scanner and crash.
 * Refresh with text that is no URL shows a snackbar and keeps the screen open. Refresh with a
 * valid URL stores it in the database, closes the screen and sends the shared OkHttp client's
 * backend requests to the new server.
 */
package com.lorsator.app.debug

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorsator.app.MainActivity
import com.lorsator.app.R
import com.lorsator.app.pribelix.PribeLixProvider
import com.lorsator.app.scanner.ScannerActivity
import com.lorsator.data.wrapper.core.network.LorsatorClient
import com.lorsator.data.wrapper.core.storage.LorsatorDatabase
import com.lorsator.host.AppTest
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlin.concurrent.thread
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SettingAppActivityTest : AppTest() {

  /**
   * The flag is set through remote config defaults. The wait for the task makes sure the value is
   * in place before the next step reads it.
   */
  private fun developmentFeature(enabled: Boolean) {
    val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("isDevelopmentFeatureEnabled" to "$enabled"))
    idleUntil { task.isComplete }
  }

  /**
   * Drains the shadow's queue of started activities, so each call returns only the activities
   * started since the previous call.
   */
  private fun MainActivity.startedClasses() =
    generateSequence { shadowOf(this).nextStartedActivity }.map { it.component?.className }.toList()

  @Test
  fun longPressOpensSettingsOnlyWhenRemoteConfigAllows() {
    developmentFeature(false)
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // This first drain discards whatever the start itself launched.
    activity.startedClasses()
    activity.findViewById<View>(R.id.main_content).performLongClick()
    assertEquals(emptyList<String>(), activity.startedClasses())

    developmentFeature(true)
    activity.findViewById<View>(R.id.main_content).performLongClick()
    assertEquals(listOf(SettingAppActivity::class.java.name), activity.startedClasses())
  }

  @Test
  fun settingsShowTheAppAndSaveAValidServerUrl() {
    val activity = Robolectric.buildActivity(SettingAppActivity::class.java).setup().get()
    val market = activity.findViewById<TextView>(R.id.market_value)
    idleUntil { market.text.isNotEmpty() }
    assertEquals("MX", market.text.toString())
    assertEquals("1.43.0", activity.findViewById<TextView>(R.id.build_number_value).text.toString())
    val urlInput = activity.findViewById<TextView>(R.id.url_input)
    assertEquals(System.getProperty("lorsator.backendUrl"), urlInput.text.toString())

    val pribeLixId = activity.findViewById<TextView>(R.id.pribelix_value)
    assertEquals(get<PribeLixProvider>(PribeLixProvider::class.java).trackingId, pribeLixId.text.toString())
    // Clicking the id copies its text as the first clip item.
    pribeLixId.performClick()
    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    assertEquals(pribeLixId.text.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())

    activity.findViewById<View>(R.id.scan_lottery_button).performClick()
    assertEquals(ScannerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    // The crash button throws from its click handler, and the exception reaches the test directly.
    assertThrows(RuntimeException::class.java) { activity.findViewById<View>(R.id.crash_button).performClick() }

    val refresh = activity.findViewById<View>(R.id.refresh_button)
    urlInput.text = "not a url"
    refresh.performClick()
    // The text is compared with the string resource, so the check follows the current wording.
    idleUntil {
      activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() ==
        activity.getString(R.string.error_invalid_url)
    }
    assertTrue(!activity.isFinishing)

    // A server that only records what reaches it.
    val requests = mutableListOf<String>()
    val newServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
      // Records each request path and answers 204 with no body.
      createContext("/") { exchange -> requests += exchange.requestURI.path; exchange.sendResponseHeaders(204, -1); exchange.close() }
      start()
    }
    try {
      val newUrl = "http://127.0.0.1:${newServer.address.port}"
      urlInput.text = newUrl
      refresh.performClick()
      idleUntil { activity.isFinishing }
      var storedUrl: String? = null
      thread {
        storedUrl = get<LorsatorDatabase>(LorsatorDatabase::class.java).configurationDao().getConfigurationEntity()?.url
        val client = get<LorsatorClient>(LorsatorClient::class.java).okHttpClient
        // The request names the old backend URL, yet the new server records it. This shows the
        // client sends backend requests to the stored URL.
        client.newCall(Request.Builder().url(System.getProperty("lorsator.backendUrl") + "/api/client/v1/nativeApp/appDomainConfig").build())
          .execute().close()
      }.join()
      assertEquals(newUrl, storedUrl)
      assertEquals(listOf("/api/client/v1/nativeApp/appDomainConfig"), requests)
    } finally {
      newServer.stop(0)
    }
  }
}
