package com.lorsator.update.ui

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.net.toUri
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

/**
 * Remembers the state of the "New Available Update" flow for the given update and nav controller.
 */
@Composable
fun rememberNewAvailableUpdateState(
    availableUpdateUI: AvailableUpdateUI,
    controller: NavHostController = rememberNavController(),
): NewAvailableUpdateState =
    remember(availableUpdateUI, controller) {
        // Keyed on both arguments, so a new state is built only when the update or the controller
        // changes; otherwise recompositions reuse the same instance.
        NewAvailableUpdateState(availableUpdateUI, controller)
    }

/**
 * Moves between the flow's screens; routes are those of newAvailableUpdateGraph.
 */
class NewAvailableUpdateState(
    val availableUpdateUI: AvailableUpdateUI,
    val controller: NavHostController,
) {
    /** A Play Store link opens in the browser; otherwise download, or ask for install permission first. */
    fun goToUpdate(canInstallApps: Boolean, onOpenInWebBrowser: (Uri) -> Unit) {
        when {
            availableUpdateUI.isPlayStoreLink() -> onOpenInWebBrowser(availableUpdateUI.appLink.toUri())
            canInstallApps -> controller.navigate(DOWNLOAD) { popUpTo(PERMISSION) { inclusive = true } }
            else -> controller.navigate(PERMISSION)
        }
    }

    /** Returns false when there is no earlier screen to go back to. */
    fun goBack(): Boolean = controller.previousBackStackEntry != null && controller.popBackStack()

    companion object {
        const val INTRO = "in-app-update/intro"
        const val PERMISSION = "in-app-update/permission"
        const val DOWNLOAD = "in-app-update/download"
    }
}
