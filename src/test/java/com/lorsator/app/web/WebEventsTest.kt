package com.lorsator.app.web

import android.webkit.WebView
import com.lorsator.app.MainActivity
import com.lorsator.app.R
import com.lorsator.app.web.models.LorsatorWebEvent
import com.lorsator.host.AppTest
import com.lorsator.tracking.Tracking
import com.pribelix.android.sdk.PribeLix
import com.pribelix.android.sdk.PribeLixImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The page's events, sent as it sends them, reach their handlers. */
class WebEventsTest : AppTest() {

  @Test
  fun pageEventsReachTheirHandlers() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val webView = activity.findViewById<WebView>(R.id.webView)
    idleUntil { shadowOf(webView).lastLoadedUrl != null }
    val send = { event: String ->
      shadowOf(webView).webViewClient.shouldOverrideUrlLoading(
        webView, "${LorsatorWebEvent.LORSATOR_TRACKING_SCHEME}://$event"
      )
    }
    val pribeLix = PribeLix.getInstance() as PribeLixImpl
    val tracking = get<Tracking>(Tracking::class.java)

    assertTrue(send("update_info?playerId=P1&country=MX"))
    assertEquals("P1", pribeLix.trackingId)
    assertTrue("isRegistered|null|null" in pribeLix.registeredEvents)
    idleUntil { runBlocking { tracking.getPlayerId() } == "P1" }

    send("event_registration?playerid=P2&country=MX")
    assertEquals("P2", pribeLix.trackingId)

    // Firebase Analytics and Adjust keep no state one can read here; these must not fail.
    send("event_login?method=NORMAL")
    send("event_2-time-deposit?amount=1250&currency=MXN&numberoftimes=2")

    // The backend's configuration enables the rating check after a game win.
    send("event_game_win")
    idleUntil { activity.mainViewModel.showAppRate.value != null }
  }
}
