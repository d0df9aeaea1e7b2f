/*
 * Drives biometric login through MainActivity. The page reports a password login as
 * tracking-scheme URLs, the app offers to enable biometrics in a dialog, and the button pressed
 * decides the BiometricStatus from AuthenticationRepository. With credentials saved, opening login
 * shows a biometric prompt. Success injects a login call into the page; the negative button is
 * tracked instead. Credentials and a refusal kept in older preference files are moved over when
 * status is read. Every test relies on the @Before step that makes Robolectric's BiometricManager
 * report an enrolled strong authenticator.
 */
package com.lorsator.app.authentication

import android.content.Context
import android.content.DialogInterface
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricPrompt
import androidx.preference.PreferenceManager
import com.lorsator.app.MainActivity
import com.lorsator.app.MainJavascriptInterface
import com.lorsator.app.R
import com.lorsator.app.dialogs.EnableBiometricAuthenticationDialogFragment
import com.lorsator.app.web.models.LorsatorWebEvent
import com.lorsator.domain.wrapper.authentication.AuthenticationRepository
import com.lorsator.domain.wrapper.authentication.models.BiometricStatus
import com.lorsator.host.AppTest
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

class BiometricLoginTest : AppTest() {

  private lateinit var activity: MainActivity
  private lateinit var webView: WebView

  /** A device with an enrolled strong biometric. */
  @Before
  fun enrolFingerprint() {
    val manager = RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)
    Shadow.extract<ShadowBiometricManager>(manager).apply {
      setCanAuthenticate(true)
      setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
    }
  }

  private fun start() {
    activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    webView = activity.findViewById(R.id.webView)
    idleUntil { shadowOf(webView).lastLoadedUrl != null }
  }

  /**
   * Delivers a page event by handing the client a tracking-scheme URL, the way the WebView would
   * on navigation.
   */
  private fun page(event: String) {
    shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "${LorsatorWebEvent.LORSATOR_TRACKING_SCHEME}://$event")
  }

  private fun status() = get<AuthenticationRepository>(AuthenticationRepository::class.java).getBiometricStatus()

  /** Logs in with a password as the page reports it, then answers the enable offer. */
  private fun loginAndAnswerOffer(button: Int) {
    // The attempt event carries the mail and password. The login event with method NORMAL then
    // brings up the offer.
    page("event_login_attempt?mail=ana@example.com&pass=s3cret")
    page("event_login?method=NORMAL")
    val tag = EnableBiometricAuthenticationDialogFragment::class.java.canonicalName
    // The fragment is looked up by its class name, and the wait checks that its dialog is actually
    // showing before a button is pressed.
    idleUntil { (activity.supportFragmentManager.findFragmentByTag(tag) as EnableBiometricAuthenticationDialogFragment?)?.dialog?.isShowing == true }
    val offer = activity.supportFragmentManager.findFragmentByTag(tag) as EnableBiometricAuthenticationDialogFragment
    (offer.dialog as AlertDialog).getButton(button).performClick()
    // Idling the main looper lets the click's handling finish before the caller reads the status.
    shadowOf(Looper.getMainLooper()).idle()
  }

  private fun tracked() = URL(System.getProperty("lorsator.trackingUrl")).readText()

  @Test
  fun allowedBiometricsLogInWithTheSavedCredentials() {
    start()
    loginAndAnswerOffer(DialogInterface.BUTTON_POSITIVE)
    // The positive button saves both values taken from the attempt event.
    idleUntil { status() == BiometricStatus.Saved("ana@example.com", "s3cret") }

    page("event_open_login")
    idleUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
    ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
    // A successful prompt loads a call into the page that passes the saved values as JavaScript
    // string literals.
    idleUntil { shadowOf(webView).lastLoadedUrl.contains("loginWithParams('ana@example.com', 's3cret')") }

    page("event_open_login")
    idleUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
    // ERROR_NEGATIVE_BUTTON is how the prompt reports its use-password button; the app tracks it
    // rather than logging in.
    ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.ERROR_NEGATIVE_BUTTON, "Usar contraseña")
    idleUntil { tracked().contains("biometric_useAccountPassword") }
  }

  @Test
  fun notNowAsksAgainAfterLogoutAndDontAskStopsTheOffer() {
    start()
    loginAndAnswerOffer(DialogInterface.BUTTON_NEGATIVE)
    // The negative answer stores nothing and leaves the status Unknown, so the offer can come
    // back.
    assertEquals(BiometricStatus.Unknown, status())

    (shadowOf(webView).getJavascriptInterface("LLWebInterface") as MainJavascriptInterface).sendLogoutEvent()
    shadowOf(Looper.getMainLooper()).idle()
    // The neutral button refuses for good.
    loginAndAnswerOffer(DialogInterface.BUTTON_NEUTRAL)
    idleUntil { status() == BiometricStatus.PermanentlyDisabled }
  }

  @Test
  fun credentialsAndRefusalFromTheOldPreferencesAreMigrated() {
    val context = RuntimeEnvironment.getApplication()
    val oldCredentials = context.getSharedPreferences("CredentialStore", Context.MODE_PRIVATE)
    oldCredentials.edit().putString("username", "ana@example.com").putString("password", "s3cret").commit()
    // Reading the status migrates the old values: they come back as Saved, and the username key is
    // removed from CredentialStore.
    assertEquals(BiometricStatus.Saved("ana@example.com", "s3cret"), status())
    assertFalse(oldCredentials.contains("username"))

    oldCredentials.edit().putString("username", "luis@example.com").putString("password", "n3w").commit()
    // With old credentials present again and the old fingerprint key set to permanently disabled,
    // the refusal wins and the old credentials are still removed.
    PreferenceManager.getDefaultSharedPreferences(context).edit()
      .putString("keyFingerprintStatus", "isPermanentlyDisabled").commit()
    assertEquals(BiometricStatus.PermanentlyDisabled, status())
    assertFalse(oldCredentials.contains("username"))
  }
}
