/*
 * Drives the update screens under Robolectric by reading their Compose semantics tree, with the
 * platform's download request replaced by PlatformDownloadShadow. Each test advances the main
 * looper through frames until a node or value appears, reads texts and invokes click actions
 * through the node, text and click helpers, and checks the activities launched through started.
 * Download progress is faked by writing totalSize, bytesSoFar and status on the shadow request,
 * which the download code polls. The last test calls DownloadRepositoryImpl directly, without any
 * screen.
 */
package com.lorsator.update.ui

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.text.format.Formatter
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorsator.app.MainActivity
import com.lorsator.domain.core.exceptions.GenericException
import com.lorsator.download.data.DownloadRepositoryImpl
import com.lorsator.download.domain.models.DownloadInfo
import com.lorsator.download.domain.models.DownloadStatus
import com.lorsator.download.domain.models.ext.status
import com.lorsator.host.AppTest
import com.lorsator.update.R
import java.time.Duration
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDownloadManager

/** The update flow, from the remote-config value to the installer, and its navigation rules. */
@Config(shadows = [PlatformDownloadShadow::class])
class NewAvailableUpdateActivityTest : AppTest() {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * The download manager that downloadIds queries and whose shadow holds the enqueued requests.
   */
  private val downloadManager = app.getSystemService(DownloadManager::class.java)
  private val apkLink = "https://www.app.example/lorsator.apk"

  @Test
  fun updateConfigOpensTheFlowThatDownloadsAndInstallsTheApk() {
    // The update config and the localized intro title both come from remote-config defaults, and
    // the title string is checked on the intro screen below.
    val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(
      mapOf(
        "updateConfig" to """{"appLink":"$apkLink","type":"MANDATORY"}""",
        "localization_update_intro_mandatory" to """{"new_update_available_intro_mandatory_title":"Nueva versión"}""",
      )
    )
    // The defaults are in place before MainActivity starts, so the update manager finds the
    // mandatory update on its first read.
    idleUntil { defaults.isComplete }
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    var intent: Intent? = null
    // started drains the queue of launched intents on every pass, and the loop stops at the first
    // intent aimed at NewAvailableUpdateActivity.
    idleUntil { intent = started(main).firstOrNull { it.component?.className == NewAvailableUpdateActivity::class.java.name }; intent != null }
    assertEquals(
      AvailableUpdateUI(apkLink, isMandatory = true),
      intent!!.getParcelableExtra(NewAvailableUpdateActivity.KEY_AVAILABLE_UPDATE, AvailableUpdateUI::class.java)
    )

    // Installs are allowed up front, so Update leads straight to the download instead of the
    // permission screen that the optional-update test reaches.
    shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
    val activity = Robolectric.buildActivity(NewAvailableUpdateActivity::class.java, intent).setup().get()
    assertEquals("Nueva versión", frames { activity.node(TITLE) }.text())
    assertEquals(app.getString(R.string.new_update_available_intro_mandatory_message), activity.node(MESSAGE)!!.text())
    activity.node(UPDATE)!!.click()

    // singleOrNull keeps frames waiting until exactly one download is enqueued; that request's
    // shadow is then used to drive progress by hand.
    val id = frames { downloadIds().singleOrNull() }
    val request = shadowOf(shadowOf(downloadManager).getRequest(id))
    assertEquals(apkLink, request.uri.toString())
    frames { activity.node("$PROGRESS - -1 - 0") } // first poll: size not known yet
    // While the total is unknown, the bytes line shows the unknown-progress string instead of
    // sizes.
    assertEquals(app.getString(R.string.update_progress_unknown), activity.node(BYTES)!!.text())
    request.totalSize = 2048
    request.bytesSoFar = 1024
    // 1024 of 2048 bytes gives 50%; takeIf skips the stale "0%" so frames waits until a later poll
    // reads the new sizes.
    assertEquals("50%", frames { activity.node(PERCENT)?.text()?.takeIf { it != "0%" } })
    // Formatter produces the expected sizes the same way the screen does, so the check holds
    // whatever the locale's number format.
    assertEquals(
      app.getString(R.string.update_progress_bytes, Formatter.formatFileSize(app, 1024), Formatter.formatFileSize(app, 2048)),
      activity.node(BYTES)!!.text()
    )
    // Reaching the total, with the status left unchanged, is followed here by the installer being
    // started.
    request.bytesSoFar = 2048
    val install = frames { started(activity).firstOrNull() }
    assertEquals(InstallApkActivity::class.java.name, install.component?.className)
    // This URI is the one PlatformDownloadShadow.getDestination gives for a request without a
    // destination.
    assertEquals("content://downloads/all_downloads/$id", install.dataString)

    // InstallApkActivity passes the URI on as an ACTION_VIEW with the APK MIME type and finishes
    // at once.
    val installer = Robolectric.buildActivity(InstallApkActivity::class.java, install).setup().get()
    val view = shadowOf(installer).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, view.action)
    assertEquals("application/vnd.android.package-archive", view.type)
    assertEquals(install.data, view.data)
    assertTrue(installer.isFinishing)
  }

  @Test
  fun mandatoryUpdateHasNoCancelOpensPlayStoreLinksInTheBrowserAndBackClosesTheApp() {
    val storeLink = "https://play.google.com/store/apps/details?id=mx.lorsator.app"
    val activity = open(AvailableUpdateUI(storeLink, isMandatory = true))
    // An https Play Store link is not downloaded: Update hands it to a VIEW intent.
    frames { activity.node(UPDATE) }.click()
    assertNull(activity.node(CANCEL))
    // single also asserts that nothing else was launched.
    val browser = started(activity).single()
    assertEquals(Intent.ACTION_VIEW, browser.action)
    assertEquals(storeLink, browser.dataString)

    activity.onBackPressedDispatcher.onBackPressed()
    assertTrue(activity.isFinishing)
  }

  @Test
  fun optionalUpdateAsksForInstallPermissionAndIsLeftStepByStep() {
    // The controller is kept so the activity can be paused and resumed later.
    val controller = Robolectric.buildActivity(
      NewAvailableUpdateActivity::class.java,
      NewAvailableUpdateActivity.createIntent(app, AvailableUpdateUI(apkLink, isMandatory = false))
    ).setup()
    val activity = controller.get()
    frames { activity.node(UPDATE) }.click()
    // Without install permission, Update leads to the permission screen, and Grant opens the
    // system settings for this package.
    frames { activity.node(GRANT) }.click()
    val settings = started(activity).single()
    assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.action)
    assertEquals("package:${app.packageName}", settings.dataString)

    // Back from the settings with installs allowed, the flow goes on to the download.
    shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
    // The pause and resume cycle is the lifecycle that returning from the settings screen
    // produces.
    controller.pause().resume()
    frames { activity.node("$PROGRESS - -1 - 0") }
    assertEquals(1, downloadIds().size)

    // Back cancels the download and returns to the intro, whose Cancel leaves the flow.
    activity.onBackPressedDispatcher.onBackPressed()
    // takeIf waits until the download screen has left the tree, so the Cancel that gets clicked
    // belongs to the intro.
    frames { activity.node(CANCEL)?.takeIf { activity.node(DOWNLOAD_SCREEN) == null } }.click()
    assertEquals(0, downloadIds().size)
    assertTrue(activity.isFinishing)
  }

  @Test
  fun downloadEndsWhenTheManagerReportsItFinishedWithoutASizeOrFailed() {
    // A 5 ms poll delay makes each status change show up quickly; the loop runs once for success
    // and once for failure.
    val repository = DownloadRepositoryImpl(downloadManager, downloadUpdateDelay = 5)
    for (status in listOf(DownloadManager.STATUS_SUCCESSFUL, DownloadManager.STATUS_FAILED)) {
      var outcome: Result<List<DownloadInfo>>? = null
      // The flow is collected on its own thread so this thread stays free to run frames;
      // runCatching keeps a thrown exception as the outcome.
      val collector = thread { outcome = runCatching { runBlocking { repository.downloadFile(apkLink).toList() } } }
      val request = shadowOf(shadowOf(downloadManager).getRequest(frames { downloadIds().lastOrNull() }))
      request.bytesSoFar = 1024
      request.status = status // the server sent no content length, so the size stays unknown (-1)
      // If the flow has not ended within five seconds, outcome stays null and the !! below fails
      // the test.
      collector.join(5_000)
      repository.cancelDownload(request.id)
      // A successful status ends the flow with COMPLETED even though the total is still -1, and a
      // failed status ends it with GenericException.
      if (status == DownloadManager.STATUS_SUCCESSFUL) {
        assertEquals(DownloadStatus.COMPLETED, outcome!!.getOrThrow().last().status)
      } else {
        assertTrue(outcome!!.exceptionOrNull() is GenericException)
      }
    }
  }

  private fun open(update: AvailableUpdateUI) = Robolectric.buildActivity(
    NewAvailableUpdateActivity::class.java, NewAvailableUpdateActivity.createIntent(app, update)
  ).setup().get()

  /**
   * Each call empties the shadow's queue of launched intents, so a later call only sees intents
   * launched after it.
   */
  private fun started(activity: Activity) = generateSequence { shadowOf(activity).nextStartedActivity }.toList()

  /**
   * Lists every id the manager's query returns, in cursor order, and use closes the cursor.
   */
  private fun downloadIds() = downloadManager.query(DownloadManager.Query()).use { cursor ->
    generateSequence { if (cursor.moveToNext()) cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)) else null }.toList()
  }

  /** Runs frames (the main looper with its clock moving) until [found] gives a value. */
  private fun <T : Any> frames(found: () -> T?): T {
    val deadline = System.currentTimeMillis() + 10_000
    while (true) {
      // Each pass moves the looper clock 16 ms, roughly one frame, and the short real sleep lets
      // background threads such as the download poll make progress.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
      found()?.let { return it }
      check(System.currentTimeMillis() < deadline) { "timed out" }
      Thread.sleep(5)
    }
  }

  /** The Compose semantics node (merged, as the accessibility tree shows it) tagged [tag]. */
  private fun ComponentActivity.node(tag: String): SemanticsNode? {
    // The content view's first child is the Compose host, and its own first child is the owner
    // view whose semantics tree is searched.
    val composeView = findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
    // Depth-first search that returns the first node in tree order carrying the tag, or null.
    fun SemanticsNode.find(): SemanticsNode? =
      if (config.getOrNull(SemanticsProperties.TestTag) == tag) this else children.firstNotNullOfOrNull { it.find() }
    return (composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode.find()
  }

  /**
   * Joins all of the node's text values with ", " and gives null when the node has no Text.
   */
  private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

  private fun SemanticsNode.click() {
    // Runs the click action as an accessibility click would, and throws if the node has no
    // OnClick.
    config[SemanticsActions.OnClick].action!!.invoke()
  }

  /**
   * Test tags as the composables set them; PROGRESS is only a prefix that the tests complete with
   * the values they expect.
   */
  private companion object {
    const val TITLE = "LorsatorText - NewAvailableUpdateTemplateTitle"
    const val MESSAGE = "LorsatorText - NewAvailableUpdateTemplateMessage"
    const val UPDATE = "LorsatorButton - NewAvailableUpdateIntroScreenButtonUpdate"
    const val CANCEL = "LorsatorOutlinedButton - NewAvailableUpdateIntroScreenButtonClose"
    const val GRANT = "LorsatorButton - NewAvailableUpdatePermissionScreenButtonGrant"
    const val DOWNLOAD_SCREEN = "NewAvailableUpdateTemplateComponent - NewAvailableUpdateDownloadScreenComponent"
    const val PROGRESS = "NewAvailableUpdateProgressComponent"
    const val BYTES = "LorsatorText - NewAvailableUpdateProgressBytes"
    const val PERCENT = "LorsatorText - NewAvailableUpdateProgressPercent"
  }
}

/**
 * A download as the platform's DownloadManager reports one kept in its own cache: size unknown
 * (-1) until the server answers, local URI content://downloads/all_downloads/<id>. Robolectric's
 * shadow starts at 0 of 0 bytes and has no local URI for a request without a destination.
 */
@Implements(DownloadManager.Request::class)
class PlatformDownloadShadow : ShadowDownloadManager.ShadowRequest() {
  init {
    // Starting at -1 rather than the shadow's 0 keeps the screen on its unknown-size branch until
    // a test sets totalSize.
    totalSize = -1
  }

  /**
   * A request that was given a destination keeps it; otherwise the id-based URI is returned, and
   * the install intent carries that URI.
   */
  override fun getDestination(): Uri = super.getDestination() ?: Uri.parse("content://downloads/all_downloads/$id")
}
