/*
 * Checks the offer shown to installs that Adjust attributes as "Organic". The offer needs three
 * inputs: Remote Config defaults (an enable flag and JSON content), the attribution placed on
 * AdjustProviderImpl, and a remove_splash_screen event from the page. The first test walks the
 * whole path: page load, attribution, splash removal, recreation of the activity, image load, both
 * buttons and the tracking record. The second test calls MainViewModel directly and removes one
 * input at a time to show what turns canShowOrganicInstallOffer false.
 */
package com.lorsator.app.dialogs.organic

import android.graphics.drawable.BitmapDrawable
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.adjust.sdk.AdjustAttribution
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorsator.app.MainActivity
import com.lorsator.app.MainViewModel
import com.lorsator.app.R
import com.lorsator.app.adjust.AdjustProvider
import com.lorsator.app.adjust.AdjustProviderImpl
import com.lorsator.app.web.browser.ExternalWebActivity
import com.lorsator.app.web.models.LorsatorWebEvent
import com.lorsator.host.AppTest
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class OrganicInstallOfferTest : AppTest() {

  /**
   * The image path and both links are relative; the tests expect the links resolved against the
   * backend URL, for example /terms/offer to $server/terms/offer.
   */
  private val content = """{"title":"Bienvenido","description":"Juega dos veces, paga una","imagePath":"/images/offer.png",
    "buttonMain":{"text":"Canjear","link":"/promo/welcome"},"buttonSecondary":{"text":"Condiciones","link":"/terms/offer"}}"""

  /**
   * Only defaults are set, with no fetch. The test that omits the enable flag expects the offer to
   * be off afterwards, so each call must leave only the keys it passes.
   */
  private fun remoteConfig(vararg values: Pair<String, String>) {
    val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(*values))
    // setDefaultsAsync completes on a background task, so the test polls until it is done.
    idleUntil { task.isComplete }
  }

  /** What the Adjust SDK's attribution callback hands the app. */
  private fun attribute(trackerName: String) {
    (get<AdjustProvider>(AdjustProvider::class.java) as AdjustProviderImpl).attribution =
      AdjustAttribution().apply { this.trackerName = trackerName }
  }

  /**
   * The dialog is looked up by its canonical-name tag; null means it is not shown.
   */
  private fun MainActivity.offer() = supportFragmentManager
    .findFragmentByTag(OrganicInstallOfferDialogFragment::class.java.canonicalName) as OrganicInstallOfferDialogFragment?

  @Test
  fun organicInstallIsOfferedOnceThePageHasLoaded() {
    remoteConfig("organicInstallOfferEnabled" to "true", "organicInstallOfferContent" to content)
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val webView = controller.get().findViewById<WebView>(R.id.webView)
    idleUntil { shadowOf(webView).lastLoadedUrl != null }
    // Attribution arrives after the first load; the page is then loaded again with
    // adjustTrackerName=Organic in its URL.
    attribute("Organic")
    idleUntil { shadowOf(webView).lastLoadedUrl.contains("adjustTrackerName=Organic") }
    // Attribution alone is not enough: no offer appears until the splash is removed.
    assertNull(controller.get().offer())

    shadowOf(webView).webViewClient.shouldOverrideUrlLoading(
      webView, "${LorsatorWebEvent.LORSATOR_TRACKING_SCHEME}://remove_splash_screen"
    )
    // The test waits for the dialog's view, not just the fragment, because the asserts need its
    // widgets.
    idleUntil { controller.get().offer()?.view != null }
    // Recreation checks that the dialog comes back with the new activity, so the test waits for
    // its view again.
    controller.recreate()
    val activity = controller.get()
    idleUntil { activity.offer()?.view != null }
    val view = activity.offer()!!.requireView()
    assertEquals("Bienvenido", view.findViewById<TextView>(R.id.dialog_fragment_full_screen_title).text)
    val image = view.findViewById<ImageView>(R.id.dialog_fragment_full_screen_image)
    // Polling on the decoded bitmap's width waits for the asynchronous image load to finish.
    idleUntil { (image.drawable as? BitmapDrawable)?.bitmap?.width == 16 }

    val server = System.getProperty("lorsator.backendUrl")
    view.findViewById<TextView>(R.id.dialog_fragment_full_screen_button_secondary).performClick()
    idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
    val browser = shadowOf(activity).nextStartedActivity
    assertEquals(ExternalWebActivity::class.java.name, browser.component?.className)
    // The secondary button opens ExternalWebActivity with the link resolved against the backend.
    assertEquals("$server/terms/offer", browser.dataString)

    // The WebView must be fetched again: after recreation it is a new instance.
    val newWebView = activity.findViewById<WebView>(R.id.webView)
    view.findViewById<TextView>(R.id.dialog_fragment_full_screen_button_main).performClick()
    // A prefix match allows parameters appended to /promo/welcome.
    idleUntil { shadowOf(newWebView).lastLoadedUrl?.startsWith("$server/promo/welcome") == true }
    idleUntil { activity.offer() == null }
    // The redemption is reported to the tracking endpoint asynchronously, so its body is read
    // until it names offerRedemption_main.
    idleUntil { URL(System.getProperty("lorsator.trackingUrl")).readText().contains("offerRedemption_main") }
  }

  @Test
  fun offerNeedsOrganicAttributionTheRemoteFlagContentAndNoEarlierShowing() {
    // An observer that does nothing keeps the LiveData active, so its value updates while the test
    // polls it.
    val viewModel = get<MainViewModel>(MainViewModel::class.java)
    viewModel.adjustAttributionLiveData.observeForever { }
    remoteConfig("organicInstallOfferEnabled" to "true", "organicInstallOfferContent" to content)
    // With the flag and content set but no attribution yet, the offer stays off.
    assertFalse(viewModel.canShowOrganicInstallOffer())

    attribute("Google Ads")
    idleUntil { viewModel.adjustAttributionLiveData.value != null }
    // Any tracker other than Organic keeps it off.
    assertFalse(viewModel.canShowOrganicInstallOffer())

    attribute("Organic")
    // peekContent reads the wrapped attribution without marking it handled.
    idleUntil { viewModel.adjustAttributionLiveData.value?.peekContent()?.trackerName == "Organic" }
    assertTrue(viewModel.canShowOrganicInstallOffer())
    assertEquals("/promo/welcome", viewModel.organicInstallOfferContent?.buttonMain?.link)

    // A title of a single space invalidates the content, so the parsed content becomes null.
    remoteConfig("organicInstallOfferEnabled" to "true", "organicInstallOfferContent" to content.replace("Bienvenido", " "))
    assertNull(viewModel.organicInstallOfferContent)

    // With the enable flag left out, valid content alone is not enough.
    remoteConfig("organicInstallOfferContent" to content)
    assertFalse(viewModel.canShowOrganicInstallOffer())

    remoteConfig("organicInstallOfferEnabled" to "true", "organicInstallOfferContent" to content)
    // Marking the offer as shown blocks it even when every other input is valid.
    viewModel.markOrganicInstallOfferAsShown()
    assertFalse(viewModel.canShowOrganicInstallOffer())
  }
}
