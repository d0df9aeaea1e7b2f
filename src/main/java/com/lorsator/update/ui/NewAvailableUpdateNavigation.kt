/*
 * Adds the three destinations of the new-update flow (download, intro and permission) to a
 * navigation graph. Each destination builds its own view model through a factory fed from
 * `availableUpdateUI`, then hands it, the shared `configurableTextManager` and the caller's
 * callbacks to its screen. This graph never navigates by itself: moving between routes and
 * reacting to download or permission results happen only through the callbacks the caller
 * supplies.
 */
package com.lorsator.update.ui

import android.net.Uri
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.lorsator.remote.config.text.ConfigurableTextManager
import com.lorsator.update.ui.download.NewAvailableUpdateDownloadViewModel
import com.lorsator.update.ui.download.components.NewAvailableUpdateDownloadScreen
import com.lorsator.update.ui.intro.NewAvailableUpdateIntroViewModel
import com.lorsator.update.ui.intro.components.NewAvailableUpdateIntroScreen
import com.lorsator.update.ui.permission.NewAvailableUpdatePermissionViewModel
import com.lorsator.update.ui.permission.components.NewAvailableUpdatePermissionScreen

/**
 * The callbacks and `canInstallApps` are passed straight through to the screens. They are not
 * stored, so the caller controls what each one does and when it is checked.
 */
internal fun NavGraphBuilder.newAvailableUpdateGraph(
    availableUpdateUI: AvailableUpdateUI,
    configurableTextManager: ConfigurableTextManager,
    canInstallApps: () -> Boolean,
    onBackPressed: () -> Unit,
    onDownloadComplete: (Uri) -> Unit,
    onGoToUpdate: () -> Unit,
    onRequestInstallPermission: () -> Unit,
) {
    // `SlideDirection.Left` moves content toward the left, so this screen enters from the right
    // going forward. Its pop exit slides right, returning the way it came.
    composable(
        route = NewAvailableUpdateState.DOWNLOAD,
        enterTransition = {
            slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween())
        },
        exitTransition = {
            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween())
        },
        popExitTransition = {
            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween())
        },
    ) {
        // `viewModel()` reuses the instance stored for this back-stack entry, so the factory, and
        // the `appLink` it reads, is used only on the first creation for that entry.
        val viewModel: NewAvailableUpdateDownloadViewModel = viewModel(
            factory = NewAvailableUpdateDownloadViewModel.create(availableUpdateUI.appLink),
        )
        NewAvailableUpdateDownloadScreen(
            configurableTextManager,
            viewModel,
            onBackPressed,
            onDownloadComplete,
        )
    }

    // Intro enters with `SlideDirection.Right`, from the left, unlike the other two destinations.
    // It sets no pop transitions, so `composable`'s defaults apply.
    composable(
        route = NewAvailableUpdateState.INTRO,
        enterTransition = {
            slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween())
        },
        exitTransition = {
            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween())
        },
    ) {
        // `isMandatory` is captured once, when the view model is first created for this entry. A
        // later change to `availableUpdateUI` does not reach an existing view model.
        val viewModel: NewAvailableUpdateIntroViewModel = viewModel(
            factory = NewAvailableUpdateIntroViewModel.create(availableUpdateUI.isMandatory),
        )
        NewAvailableUpdateIntroScreen(
            configurableTextManager,
            viewModel,
            onBackPressed,
            onGoToUpdate,
        )
    }

    // This destination uses the same slide transitions as the download route.
    composable(
        route = NewAvailableUpdateState.PERMISSION,
        enterTransition = {
            slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween())
        },
        exitTransition = {
            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween())
        },
        popExitTransition = {
            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween())
        },
    ) {
        val viewModel: NewAvailableUpdatePermissionViewModel = viewModel(
            factory = NewAvailableUpdatePermissionViewModel.create(),
        )
        // This is the only screen that gets `canInstallApps` and `onRequestInstallPermission`.
        NewAvailableUpdatePermissionScreen(
            configurableTextManager,
            viewModel,
            canInstallApps,
            onBackPressed,
            onGoToUpdate,
            onRequestInstallPermission,
        )
    }
}
