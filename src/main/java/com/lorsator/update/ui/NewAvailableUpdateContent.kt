/*
 * Builds the navigation host for the update flow and wires every screen callback to state or to
 * the caller. Navigation lives in the state from rememberNewAvailableUpdateState, whose controller
 * starts at the intro destination. The remote-config text manager is created once and kept by
 * remember.
 */
package com.lorsator.update.ui

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import com.lorsator.remote.config.text.ConfigurableTextManager
import com.lorsator.update.LorsatorUpdateManager

/**
 * Hosts the update flow: intro, then install permission when needed, then download.
 */
@Composable
fun NewAvailableUpdateContent(
    availableUpdateUI: AvailableUpdateUI,
    onCancel: () -> Unit,
    onCloseApp: () -> Unit,
    onDownloadComplete: (Uri) -> Unit,
    onOpenInWebBrowser: (Uri) -> Unit,
    onRequestInstallPermission: () -> Unit,
) {
    val context = LocalContext.current
    val state = rememberNewAvailableUpdateState(availableUpdateUI)
    val configurableTextManager = remember {
        ConfigurableTextManager(LorsatorUpdateManager.instance.lorsatorUpdateComponent.lorsatorRemoteConfig)
    }
    // A lambda instead of a value, so each check asks the package manager at that moment, for
    // example after the user returns from the settings.
    val canInstallApps = { context.packageManager.canRequestPackageInstalls() }
    NavHost(navController = state.controller, startDestination = NewAvailableUpdateState.INTRO) {
        newAvailableUpdateGraph(
            availableUpdateUI = availableUpdateUI,
            configurableTextManager = configurableTextManager,
            canInstallApps = canInstallApps,
            onBackPressed = {
                // On the first screen, back leaves the flow: a mandatory update closes the app.
                if (!state.goBack()) if (availableUpdateUI.isMandatory) onCloseApp() else onCancel()
            },
            onDownloadComplete = onDownloadComplete,
            onGoToUpdate = { state.goToUpdate(canInstallApps(), onOpenInWebBrowser) },
            onRequestInstallPermission = onRequestInstallPermission,
        )
    }
}
