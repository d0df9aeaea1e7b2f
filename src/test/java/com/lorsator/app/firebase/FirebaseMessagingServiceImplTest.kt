/*
 * Calls the callbacks of FirebaseMessagingServiceImpl, built through Robolectric, with
 * RemoteMessages made from Bundles, and reads the results back from the shadow
 * NotificationManager, PribeLix and Adjust's stored preferences. A message with a "p" key while
 * notifications are allowed becomes one notification carrying its title and alert. A message
 * without that key, or one that arrives while the permission is denied, posts nothing. A blank
 * token is ignored; any other token goes to both PribeLix and Adjust.
 */
package com.lorsator.app.firebase

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.adjust.sdk.SharedPreferencesManager
import com.google.firebase.messaging.RemoteMessage
import com.lorsator.host.AppTest
import com.pribelix.android.sdk.PribeLix
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push messages and tokens through the service the manifest declares. */
class FirebaseMessagingServiceImplTest : AppTest() {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * create() runs the service's onCreate once per test instance.
   */
  private val service = Robolectric.buildService(FirebaseMessagingServiceImpl::class.java).create().get()
  /**
   * A getter, so each read takes a fresh list after the messages have been handled.
   */
  private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

  /**
   * Each pair becomes one string entry in the message's data bundle.
   */
  private fun message(vararg data: Pair<String, String>) =
    RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } })

  @Test
  fun pribeLixMessageIsShownWhenNotificationsAreAllowed() {
    // "title" maps to the notification's title extra and "alert" to its text extra.
    service.onMessageReceived(message("p" to "abc", "title" to "Jackpot", "alert" to "Play now"))

    assertEquals(1, notifications.size)
    assertEquals("Jackpot", notifications[0].extras.getString(Notification.EXTRA_TITLE))
    assertEquals("Play now", notifications[0].extras.getString(Notification.EXTRA_TEXT))
  }

  @Test
  fun messageIsDroppedWithoutPermissionOrWithoutPayloadKey() {
    // Both drops happen in one test; a count of zero at the end shows that neither case posted
    // anything.
    shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
    service.onMessageReceived(message("p" to "abc", "title" to "Jackpot"))
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    // The permission is granted again here, so only the missing "p" key blocks this message.
    service.onMessageReceived(message("title" to "Jackpot"))

    assertEquals(0, notifications.size)
  }

  @Test
  fun newTokenGoesToPribeLixAndAdjust() {
    // A blank token must leave both stores untouched.
    service.onNewToken(" ")
    assertNull(PribeLix.getInstance().deviceToken)
    assertNull(SharedPreferencesManager.getDefaultInstance(app).pushToken)

    service.onNewToken("token-1")
    assertEquals("token-1", PribeLix.getInstance().deviceToken)
    assertEquals("token-1", SharedPreferencesManager.getDefaultInstance(app).pushToken)
  }
}
