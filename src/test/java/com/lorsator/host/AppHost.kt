package com.lorsator.host

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorsator.app.MainActivity
import com.lorsator.app.R
import com.lorsator.app.web.models.LorsatorWebEvent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import timber.log.Timber

/**
 * Launches MainActivity as the system would and reports what the app did. Remote-config values
 * are given as Firebase defaults from system properties named rc.<key>, since no Firebase server
 * can be reached here. Not a test: Start runs it; its name keeps Surefire from picking it up.
 */
@RunWith(BackendRunner::class)
class AppHost {
  @Test
  fun run() {
    ShadowLog.stream = System.out
    Timber.plant(Timber.DebugTree())
    val defaults = System.getProperties().stringPropertyNames().filter { it.startsWith("rc.") }
      .associate { it.removePrefix("rc.") to System.getProperty(it) }
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults)
    val deepLink = System.getProperty("host.deepLink").orEmpty()
    val intent = if (deepLink.isEmpty()) Intent(Intent.ACTION_MAIN)
    else Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
    val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    val webView = controller.get().findViewById<WebView>(R.id.webView)
    val deadline = System.currentTimeMillis() + 15_000
    var reported: String? = null
    var loggedIn = false
    while (System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle()
      val url = shadowOf(webView).lastLoadedUrl
      if (url != null && url != reported) {
        reported = url
        if (url.startsWith("javascript:")) {
          println("[host] WebView runs script ${url.lines().first()} …")
        } else {
          println("[host] WebView loads $url")
          println("[host]   headers ${shadowOf(webView).lastAdditionalHttpHeaders}")
          println("[host]   user agent ${webView.settings.userAgentString}")
          // What the loaded page sends once it has rendered. Nothing in the app tracks at start by
          // itself: the page's login (the credentials tried, then the login) leads to the
          // biometric offer, whose page view is tracked.
          val events = listOf("remove_splash_screen") +
            if (loggedIn) emptyList() else listOf("event_login_attempt?mail=ana@example.com&pass=secret", "event_login?method=NORMAL")
          events.forEach {
            shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "${LorsatorWebEvent.LORSATOR_TRACKING_SCHEME}://$it")
          }
          loggedIn = true
        }
      }
      Thread.sleep(50)
    }
    println("[host] loader visible: ${controller.get().findViewById<android.view.View>(R.id.main_loading_animation_bg).visibility == android.view.View.VISIBLE}")
    println("[host] dialogs shown: ${controller.get().supportFragmentManager.fragments.map { it.javaClass.simpleName }}")
    generateSequence { shadowOf(controller.get()).nextStartedActivity }.forEach { println("[host] activity started: $it") }
    controller.pause().stop().destroy()
  }
}
