/*
 * Covers three page features handled through MainActivity's WebChromeClient. For window.open,
 * onCreateWindow puts a popup WebView into the message's WebViewTransport, shows it in a
 * full-screen paymentDialog and sends the message back; onCloseWindow dismisses the dialog. The
 * file chooser first asks for CAMERA and READ_MEDIA_IMAGES through Dexter, then starts a chooser
 * with a gallery intent and a camera intent and hands the picked URI, or null on denial, to the
 * page's callback. WebRTC requests are granted for resources whose permissions are held. start()
 * builds the activity and drains its startup intents before each test, and answerDexter plays the
 * user's answer on Dexter's screen.
 */
package com.lorsator.app.web.webview

import android.Manifest.permission.CAMERA
import android.Manifest.permission.MODIFY_AUDIO_SETTINGS
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebView
import com.karumi.dexter.DexterActivity
import com.lorsator.app.MainActivity
import com.lorsator.app.R
import com.lorsator.app.utils.result.contracts.TakePhotoOrImage
import com.lorsator.host.AppTest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Popup windows, the file chooser and WebRTC permission requests of the page. */
class PopupAndChooserTest : AppTest() {
  private val app get() = RuntimeEnvironment.getApplication()
  private lateinit var activity: MainActivity
  private lateinit var webView: WebView

  @Before
  fun start() {
    activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    webView = activity.findViewById(R.id.webView)
    // The drain leaves each test only the intents it causes.
    generateSequence { shadowOf(activity).nextStartedActivity }.count()
  }

  @Test
  fun windowOpenShowsAFullScreenDialogThatWindowCloseDismisses() {
    val transport = webView.WebViewTransport()
    var sent: Any? = null
    // The handler records the message's payload when delivered; a non-null value shows that the
    // client sent the message back.
    val message = Message.obtain(Handler(Looper.getMainLooper()) { sent = it.obj; true }, 0, transport)
    // True tells the WebView that a window was created.
    assertTrue(shadowOf(webView).webChromeClient!!.onCreateWindow(webView, false, true, message))
    shadowOf(Looper.getMainLooper()).idle()

    val dialog = activity.paymentDialog!!
    val popup = transport.webView
    // A window that is not floating fills the screen.
    assertTrue(dialog.isShowing && !dialog.window!!.isFloating)
    // The popup's root view is the dialog's decor view, so the popup lives in that dialog.
    assertSame(dialog.window!!.decorView, popup.rootView)
    assertSame(transport, sent)
    assertTrue(popup.settings.javaScriptEnabled)
    // Every navigation of the popup stays in it, even a link the main WebView would hand out.
    assertFalse(shadowOf(popup).webViewClient.shouldOverrideUrlLoading(popup, "https://pay.example/3ds?flca=true"))

    // Closing the window from the page dismisses the dialog.
    shadowOf(popup).webChromeClient!!.onCloseWindow(popup)
    assertFalse(dialog.isShowing)
  }

  @Test
  fun windowOpenIsRefusedWithoutATransportOrFromThePopup() {
    val chrome = shadowOf(webView).webChromeClient!!
    // A payload other than a WebViewTransport is refused, and no dialog is made.
    assertFalse(chrome.onCreateWindow(webView, false, true, Message.obtain(Handler(Looper.getMainLooper()), 0, "x")))
    assertNull(activity.paymentDialog)

    val transport = webView.WebViewTransport()
    chrome.onCreateWindow(webView, false, true, Message.obtain(Handler(Looper.getMainLooper()), 0, transport))
    val popup = transport.webView
    val nested = Message.obtain(Handler(Looper.getMainLooper()), 0, popup.WebViewTransport())
    // The popup's own client refuses to open a further window.
    assertFalse(shadowOf(popup).webChromeClient!!.onCreateWindow(popup, false, true, nested))
  }

  @Test
  fun fileChooserAsksPermissionsThenHandsBackTheImage() {
    // A device with a camera and a camera app.
    shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
    // ACTION_IMAGE_CAPTURE now resolves to cameraApp().
    shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp())
    val chrome = shadowOf(webView).webChromeClient!!
    val chosen = mutableListOf<Array<Uri>?>()
    // Every value given to the callback is kept, so the test can count answers and read the last
    // one.
    val callback = ValueCallback<Array<Uri>> { chosen += it }

    // True means the app took the request; the callback is answered later.
    assertTrue(chrome.onShowFileChooser(webView, callback, null))
    assertEquals(setOf(CAMERA, READ_MEDIA_IMAGES), answerDexter(granted = true))
    // The gallery intent travels inside the chooser as EXTRA_INTENT.
    val chooser = shadowOf(activity).nextStartedActivityForResult
    val gallery = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
    assertEquals(Intent.ACTION_GET_CONTENT to "image/*", gallery.action to gallery.type)
    val picked = Uri.parse("content://media/external/images/media/7")
    // Dispatching with the chooser's request code delivers the result to the registered contract;
    // the picked URI reaches the callback as a one-element array.
    activity.activityResultRegistry.dispatchResult(chooser.requestCode, Activity.RESULT_OK, Intent().setData(picked))
    assertArrayEquals(arrayOf(picked), chosen.single())

    // Permissions are now held: the chooser opens at once; the camera writes into the file it was given.
    assertTrue(chrome.onShowFileChooser(webView, callback, null))
    val second = shadowOf(activity).nextStartedActivityForResult
    // The camera intent is the single entry in EXTRA_INITIAL_INTENTS.
    val camera = second.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS, Intent::class.java)!!.single()
    val output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
    // The camera is told to write into a content URI under the app's authority, with a file name
    // that starts with IMG_.
    assertTrue(output.toString().startsWith("content://mx.lorsator.app/pictures/IMG_"))
    // A camera result has no data; the callback instead gets a file URI whose last segment matches
    // the output URI given to the camera.
    activity.activityResultRegistry.dispatchResult(second.requestCode, Activity.RESULT_OK, null)
    val photo = chosen.last()!!.single()
    assertEquals("file" to output.lastPathSegment, photo.scheme to photo.lastPathSegment)
  }

  @Test
  fun photoTakenWhileTheScreenWasRecreatedIsStillHandedBack() {
    // createIntent on one instance makes the file; a fresh instance then parses the result, so the
    // photo's location is not held only by the instance that made the intent.
    TakePhotoOrImage().createIntent(activity, Unit)
    // The recreated screen registers a new contract; the camera wrote into the file the first one made.
    val photo = TakePhotoOrImage().parseResult(Activity.RESULT_OK, null)!!
    assertTrue(photo.scheme == "file" && photo.lastPathSegment!!.startsWith("IMG_"))
  }

  @Test
  fun fileChooserAnswersNothingWhenPermissionsAreDenied() {
    val chosen = mutableListOf<Array<Uri>?>()
    assertTrue(shadowOf(webView).webChromeClient!!.onShowFileChooser(webView, { chosen += it }, null))
    answerDexter(granted = false)
    // On denial the callback is answered exactly once, with null.
    assertEquals(listOf<Array<Uri>?>(null), chosen)
    // No chooser is started.
    assertNull(shadowOf(activity).nextStartedActivity)
  }

  @Test
  fun webRtcGrantsWhatItsPermissionsAllowAndDeniesTheRest() {
    // Only the audio permissions are held.
    shadowOf(app).grantPermissions(RECORD_AUDIO, MODIFY_AUDIO_SETTINGS)
    val chrome = shadowOf(webView).webChromeClient!!

    val audio = Request(PermissionRequest.RESOURCE_AUDIO_CAPTURE, PermissionRequest.RESOURCE_MIDI_SYSEX)
    chrome.onPermissionRequest(audio)
    // Audio is granted, and the MIDI resource in the same request is dropped from the grant.
    assertArrayEquals(arrayOf(PermissionRequest.RESOURCE_AUDIO_CAPTURE), audio.granted)

    val unknown = Request(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID)
    chrome.onPermissionRequest(unknown)
    // An unhandled resource is denied outright.
    assertTrue(unknown.denied && unknown.granted == null)

    val video = Request(PermissionRequest.RESOURCE_VIDEO_CAPTURE)
    chrome.onPermissionRequest(video)
    // Video without CAMERA sends the app to Dexter for that one permission; the refusal turns into
    // deny().
    assertEquals(setOf(CAMERA), answerDexter(granted = false))
    assertTrue(video.denied && video.granted == null)
  }

  /** Plays the user's answer to the permission screen Dexter opened; returns what it asked for. */
  private fun answerDexter(granted: Boolean): Set<String> {
    // The next started intent must be Dexter's screen.
    val intent = shadowOf(activity).nextStartedActivity
    assertEquals(DexterActivity::class.java.name, intent.component?.className)
    val dexter = Robolectric.buildActivity(DexterActivity::class.java, intent).setup().get()
    val asked = shadowOf(dexter).lastRequestedPermission
    // Removed so that later reads of the queue see only what follows.
    shadowOf(activity).nextStartedActivity // the system's permission screen
    // Permissions are granted before the result arrives, so the app's checks that follow find them
    // held.
    if (granted) shadowOf(app).grantPermissions(*asked.requestedPermissions)
    // One result per requested permission, all granted or all denied.
    val results = IntArray(asked.requestedPermissions.size) {
      if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
    }
    dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results)
    // Idling runs Dexter's callbacks into the app before the caller asserts.
    shadowOf(Looper.getMainLooper()).idle()
    return asked.requestedPermissions.toSet()
  }

  /**
   * Resolve info for the image-capture intent; its package names only need to agree with one
   * another.
   */
  private fun cameraApp() = ResolveInfo().apply {
    activityInfo = ActivityInfo().apply {
      name = "com.camera.Capture"
      packageName = "com.camera"
      applicationInfo = ApplicationInfo().apply { packageName = "com.camera" }
    }
  }

  /**
   * A PermissionRequest that asks for the given resources from a fixed origin and records how it
   * was answered.
   */
  private class Request(private vararg val asked: String) : PermissionRequest() {
    /**
     * Stays null unless grant() is called; holds exactly the resources granted.
     */
    var granted: Array<String>? = null
    var denied = false
    override fun getOrigin(): Uri = Uri.parse("https://www.app.example")
    override fun getResources(): Array<String> = arrayOf(*asked)
    override fun grant(resources: Array<String>) { granted = resources }
    override fun deny() { denied = true }
  }
}
