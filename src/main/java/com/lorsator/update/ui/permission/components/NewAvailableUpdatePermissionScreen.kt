/*
 * Permission step of the update flow. It shows remote-configurable texts and two buttons in the
 * shared update template, and moves on to the update once installs are allowed. Grant records a
 * click and asks the host to request the permission. Cancel records a click and takes the same
 * path as back. Texts are resolved through ConfigurableTextManager with the string resources
 * passed to getString.
 */
package com.lorsator.update.ui.permission.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.lorsator.remote.config.text.ConfigurableTextManager
import com.lorsator.remote.config.text.getString
import com.lorsator.ui.compose.components.ComponentUtils
import com.lorsator.ui.compose.components.button.LorsatorButton
import com.lorsator.ui.compose.components.button.LorsatorOutlinedButton
import com.lorsator.ui.compose.theme.baseUnit
import com.lorsator.update.NewAvailableUpdateRemoteConstants
import com.lorsator.update.R
import com.lorsator.update.ui.components.NewAvailableUpdateTemplate
import com.lorsator.update.ui.permission.NewAvailableUpdatePermissionViewModel

/**
 * Tags UI tests use to find the screen and each button.
 */
internal const val NEW_AVAILABLE_UPDATE_PERMISSION_SCREEN_TEST_TAG = "NewAvailableUpdatePermissionScreenComponent"
internal const val NEW_AVAILABLE_UPDATE_PERMISSION_SCREEN_BUTTON_GRANT = "NewAvailableUpdatePermissionScreenButtonGrant"
internal const val NEW_AVAILABLE_UPDATE_PERMISSION_SCREEN_BUTTON_CANCEL = "NewAvailableUpdatePermissionScreenButtonCancel"

/**
 * Explains why installs must be allowed and opens the settings; once allowed (checked on every
 * resume, e.g. back from the settings) the flow continues with the update.
 */
@Composable
internal fun NewAvailableUpdatePermissionScreen(
    configurableTextManager: ConfigurableTextManager,
    newAvailableUpdatePermissionViewModel: NewAvailableUpdatePermissionViewModel,
    canInstallApps: () -> Boolean,
    onBackPressed: () -> Unit,
    onGoToUpdate: () -> Unit,
    onRequestInstallPermission: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Fetched with no remember keys, so the texts are read once while the screen stays composed
    // and later config changes don't reach it.
    val texts = remember {
        configurableTextManager.getConfigurableTexts(NewAvailableUpdateRemoteConstants.Localization.Permission)
    }
    // The title is read once and used both as the heading and inside the image content
    // description.
    val title = texts.getString(context, R.string.new_update_available_permission_title)
    NewAvailableUpdateTemplate(
        imageContentDescription = stringResource(R.string.global_content_description_icon, title),
        imageResId = R.drawable.ic_new_available_update_permission,
        message = texts.getString(context, R.string.new_update_available_permission_message),
        title = title,
        onBackPressed = onBackPressed,
        modifier = modifier,
        testTag = NEW_AVAILABLE_UPDATE_PERMISSION_SCREEN_TEST_TAG,
        bottom = {
            LorsatorButton(
                onClick = {
                    newAvailableUpdatePermissionViewModel.trackClickGrantButton()
                    onRequestInstallPermission()
                },
                text = texts.getString(context, R.string.new_update_available_permission_button_grant),
                modifier = Modifier.fillMaxWidth(),
                testTag = NEW_AVAILABLE_UPDATE_PERMISSION_SCREEN_BUTTON_GRANT,
            )
            Spacer(modifier = Modifier.height(baseUnit))
            LorsatorOutlinedButton(
                onClick = {
                    newAvailableUpdatePermissionViewModel.trackClickCancelButton()
                    onBackPressed()
                },
                text = texts.getString(context, R.string.new_update_available_permission_button_cancel),
                modifier = Modifier.fillMaxWidth(),
                testTag = NEW_AVAILABLE_UPDATE_PERMISSION_SCREEN_BUTTON_CANCEL,
            )
        },
    )
    // With a Unit key the effect is not restarted by recomposition, only by lifecycle. It runs on
    // every resume, including the first, so if installs are already allowed on entry the screen
    // moves on at once.
    LifecycleResumeEffect(Unit) {
        if (canInstallApps()) onGoToUpdate()
        // Nothing is held across a pause, so there is nothing to undo.
        onPauseOrDispose { }
    }
    // Page-load tracking stays out of the resume effect, which would fire again on each return
    // from the settings.
    ComponentUtils.OnInit {
        newAvailableUpdatePermissionViewModel.trackPageLoad()
    }
}
