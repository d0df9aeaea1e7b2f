/*
 * Shows the update screen for an AvailableUpdateUI taken from the launch Intent, and turns the
 * screen's callbacks into navigation. Those callbacks finish the screen, send the task to the
 * back, open a URL, ask for unknown-sources install permission, or pass a downloaded file to
 * InstallApkActivity. createIntent stores the extra under KEY_AVAILABLE_UPDATE, which the lazy
 * property reads back.
 */
package com.lorsator.update.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.lorsator.update.LorsatorUpdateManager

class NewAvailableUpdateActivity : ComponentActivity() {

    private val appId: String by lazy { LorsatorUpdateManager.getInstance().lorsatorUpdateComponent.applicationId }

    /**
     * Evaluated on first use inside setContent, so a missing extra throws IllegalArgumentException
     * at that point. API 33 and later use the typed overload, and older versions use the untyped
     * one.
     */
    private val availableUpdateUI: AvailableUpdateUI by lazy {
        intent.run {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra(KEY_AVAILABLE_UPDATE, AvailableUpdateUI::class.java)
            } else {
                getParcelableExtra(KEY_AVAILABLE_UPDATE)
            }) ?: throw IllegalArgumentException("Missing available update info")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            NewAvailableUpdateContent(
                availableUpdateUI = availableUpdateUI,
                onCancel = ::finish,
                onCloseApp = ::onCloseApp,
                onDownloadComplete = ::onDownloadComplete,
                onOpenInWebBrowser = { url ->
                    Intent(Intent.ACTION_VIEW, url)
                        .let(::startActivity)
                },
                onRequestInstallPermission = ::onRequestInstallPermission,
            )
        }
    }

    /**
     * Backgrounds the whole task before finishing, so the user leaves the app rather than going
     * back to an earlier screen.
     */
    private fun onCloseApp() {
        moveTaskToBack(true) // put our app in the background
        finish()
    }

    private fun onRequestInstallPermission() {
        NewAvailableUpdateHelper.getUnknownSourcesIntent(appId)
            .let(::startActivity)
    }

    private fun onDownloadComplete(fileUri: Uri) {
        startActivity(
            InstallApkActivity.createIntent(
                context = this,
                fileUri = fileUri,
            ),
        )
    }

    companion object {
        const val KEY_AVAILABLE_UPDATE = "KEY_AVAILABLE_UPDATE"

        fun createIntent(
            context: Context,
            availableUpdateUI: AvailableUpdateUI,
        ): Intent {
            return Intent(context, NewAvailableUpdateActivity::class.java)
                .apply {
                    // A mandatory update starts a fresh task that holds only this screen, clearing
                    // earlier screens. An optional one reuses an existing instance and brings it
                    // to the front instead of stacking a copy.
                    flags = if (availableUpdateUI.isMandatory) {
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    } else {
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    }
                    putExtra(KEY_AVAILABLE_UPDATE, availableUpdateUI)
                }
        }
    }
}
