/*
 * Sets an Adjust attribution on the Koin-provided AdjustProviderImpl, as the SDK's listener would.
 * Checks that it is published through the provider's LiveData. Checks that MainActivity reloads
 * the backend with the tracker name and token as query parameters. The first-run load is awaited
 * first, so the reload is known to come from the attribution.
 */
package com.lorsator.app.adjust

import android.webkit.WebView
import com.adjust.sdk.AdjustAttribution
import com.lorsator.app.MainActivity
import com.lorsator.app.R
import com.lorsator.host.AppTest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class AdjustProviderTest : AppTest() {

  @Test
  fun attributionReachesItsLiveDataAndReloadsTheSiteWithIt() {
    val server = System.getProperty("lorsator.backendUrl")
    val webView = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<WebView>(R.id.webView)
    idleUntil { shadowOf(webView).lastLoadedUrl == "$server/?firstrun=true" }

    // What the SDK's attribution listener hands over once the Adjust server has answered.
    val provider = get<AdjustProvider>(AdjustProvider::class.java) as AdjustProviderImpl
    val answer = JSONObject("""{"tracker_token":"abc123","tracker_name":"Organic","network":"Organic"}""")
    // The JSON gives tracker name Organic and token abc123. The reload carries them as
    // adjustTrackerName=Organic&adjustTrackerToken=abc123 and drops the firstrun flag.
    provider.attribution = AdjustAttribution.fromJson(answer, "adid-1", "android")

    idleUntil { shadowOf(webView).lastLoadedUrl == "$server/?adjustTrackerName=Organic&adjustTrackerToken=abc123" }
    assertEquals("Organic", provider.attributionLiveData.value?.peekContent()?.trackerName)
  }
}
