/*
 * Each case stores a JSON `updateConfig` as a remote-config default, waits for that task to
 * complete, then reads the first update the manager offers; of the three cases, only the optional
 * http link yields one.
 */
package com.lorsator.update

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorsator.host.AppTest
import com.lorsator.update.ui.AvailableUpdateUI
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Which remote-config `updateConfig` values the manager offers as an update. */
class LorsatorUpdateManagerTest : AppTest() {
  private fun offeredUpdate(updateConfig: String): AvailableUpdateUI? {
    val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("updateConfig" to updateConfig))
    idleUntil { defaults.isComplete }
    // withTimeoutOrNull turns a flow that emits nothing within two seconds into null, which the
    // asserts read as no update offered.
    return runBlocking { withTimeoutOrNull(2_000) { LorsatorUpdateManager.instance.availableUpdateFlow.first() } }
  }

  @Test
  fun updateNeedsAnHttpLinkAndIsNotOfferedForTypeNone() {
    assertEquals(
      AvailableUpdateUI("http://www.app.example/lorsator.apk", isMandatory = false),
      offeredUpdate("""{"appLink":"http://www.app.example/lorsator.apk","type":"OPTIONAL"}""")
    )
    // A market link is not offered, even for a mandatory update.
    assertNull(offeredUpdate("""{"appLink":"market://details?id=mx.lorsator.app","type":"MANDATORY"}"""))
    assertNull(offeredUpdate("""{"appLink":"","type":"NONE"}"""))
  }
}
