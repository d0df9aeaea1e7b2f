/*
 * Runs with a plain Application, so the app's own startup and dependency setup are skipped, and
 * calls the parsing code directly. LorsatorWebEvent.from returns an event only for the tracking
 * scheme followed by "://" and a non-empty host; its parameter keys are lower-cased.
 * LorsatorWebEventType compares names without regard to case, and its deposit check follows a
 * fixed name pattern.
 */
package com.lorsator.app.web.models

import android.app.Application
import com.lorsator.app.web.models.LorsatorWebEvent.Companion.LORSATOR_TRACKING_SCHEME
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Rules of the page's event URLs: which URLs are events, their parameters, their types. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LorsatorWebEventTest {

  @Test
  fun onlyTheTrackingSchemeWithAHostIsAnEvent() {
    // Another scheme, an empty host, or a URL without "//" (so no host) gives no event.
    assertNull(LorsatorWebEvent.from("https://update_info?playerid=1"))
    assertNull(LorsatorWebEvent.from("$LORSATOR_TRACKING_SCHEME://?playerid=1"))
    assertNull(LorsatorWebEvent.from("$LORSATOR_TRACKING_SCHEME:update_info"))
    assertEquals("update_info", LorsatorWebEvent.from("$LORSATOR_TRACKING_SCHEME://update_info")?.event)
  }

  @Test
  fun keysAreLowerCasedAndAValueHoldingEqualsIsNull() {
    // PlayerId becomes playerid; token=a=b=c has more than one "=", so its value is null; a bare
    // key such as flag is also null.
    val event = LorsatorWebEvent.from("$LORSATOR_TRACKING_SCHEME://update_info?PlayerId=42&token=a=b=c&flag")!!
    assertEquals(mapOf("playerid" to "42", "token" to null, "flag" to null), event.params)
  }

  @Test
  fun typePredicatesIgnoreCaseAndDepositsFollowTheirPattern() {
    assertTrue(LorsatorWebEventType("EVENT_LOGIN").isLogin)
    // Types that differ only in case are equal.
    assertEquals(LorsatorWebEventType("Event_Login"), LorsatorWebEventType("event_login"))
    assertTrue(LorsatorWebEventType("event_2-time-deposit").isDeposit)
    // The part between "event_" and "-time-deposit" can be any non-empty text, digits or not.
    assertTrue(LorsatorWebEventType("event_mobile_fc-time-deposit").isDeposit)
    // An empty middle part or any trailing text breaks the pattern.
    assertFalse(LorsatorWebEventType("event_-time-deposit").isDeposit)
    assertFalse(LorsatorWebEventType("event_2-time-deposits").isDeposit)
    // isLogin needs the exact name; a longer name is not a login.
    assertFalse(LorsatorWebEventType("event_login_attempt").isLogin)
  }
}
