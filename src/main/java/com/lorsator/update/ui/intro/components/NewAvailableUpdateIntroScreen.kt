/*
 * Draws the new-update intro screen in a mandatory or an optional variant, chosen by the
 * ViewModel's flag. The flag picks the configurable text set, the string ids, the image and the
 * buttons shown. Each button sends a click event through the ViewModel and then calls the host
 * callback. Page load is tracked through an init hook after the template is laid out.
 */
package com.lorsator.update.ui.intro.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.lorsator.remote.config.text.ConfigurableTextManager
import com.lorsator.remote.config.text.getString
import com.lorsator.ui.compose.components.ComponentUtils
import com.lorsator.ui.compose.components.button.LorsatorButton
import com.lorsator.ui.compose.components.button.LorsatorOutlinedButton
import com.lorsator.ui.compose.theme.baseUnit
import com.lorsator.update.NewAvailableUpdateRemoteConstants
import com.lorsator.update.R
import com.lorsator.update.ui.components.NewAvailableUpdateTemplate
import com.lorsator.update.ui.intro.NewAvailableUpdateIntroViewModel

/**
 * In the mandatory variant only the update button is shown, but a back press still reaches
 * onCloseClick.
 */
@Composable
internal fun NewAvailableUpdateIntroScreen(
    configurableTextManager: ConfigurableTextManager,
    newAvailableUpdateIntroViewModel: NewAvailableUpdateIntroViewModel,
    onCloseClick: () -> Unit,
    onUpdateClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val localContext = LocalContext.current
    val isUpdateMandatory = newAvailableUpdateIntroViewModel.isUpdateMandatory

    // The text set is looked up once and remembered with no key, so it stays tied to the first
    // isUpdateMandatory value seen by this composition.
    val configurableTexts = remember {
        configurableTextManager.getConfigurableTexts(
            if (isUpdateMandatory) NewAvailableUpdateRemoteConstants.Localization.Intro.Mandatory
            else NewAvailableUpdateRemoteConstants.Localization.Intro.Optional
        )
    }

    // The title is resolved once here because it feeds both the heading and the image's content
    // description.
    val title = configurableTexts.getString(
        context = localContext,
        stringId = if (isUpdateMandatory) R.string.new_update_available_intro_mandatory_title
        else R.string.new_update_available_intro_optional_title
    )
    // Both variants use this for the update button. The click is tracked before onUpdateClick, so
    // the event is sent before control passes to the host.
    val primaryAction = {
        newAvailableUpdateIntroViewModel.trackClickUpdateButton()
        onUpdateClick.invoke()
    }
    NewAvailableUpdateTemplate(
        imageContentDescription = stringResource(
            R.string.global_content_description_icon,
            title
        ),
        imageResId = if (isUpdateMandatory) R.drawable.ic_new_available_update_intro_mandatory
        else R.drawable.ic_new_available_update_intro_optional,
        message = configurableTexts.getString(
            context = localContext,
            stringId = if (isUpdateMandatory) R.string.new_update_available_intro_mandatory_message
            else R.string.new_update_available_intro_optional_message
        ),
        testTag = ComponentUtils.buildTestTag(NEW_AVAILABLE_UPDATE_INTRO_SCREEN_TEST_TAG, isUpdateMandatory),
        bottom = {
            if (isUpdateMandatory) {
                // Both variants give the update button the same test tag, so tests find it with
                // one tag whichever variant is shown.
                LorsatorButton(
                    onClick = primaryAction,
                    text = configurableTexts.getString(
                        context = localContext,
                        stringId = R.string.new_update_available_intro_mandatory_button_update
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    testTag = NEW_AVAILABLE_UPDATE_INTRO_SCREEN_BUTTON_UPDATE_TEST_TAG
                )
            } else {
                LorsatorButton(
                    onClick = primaryAction,
                    text = configurableTexts.getString(
                        context = localContext,
                        stringId = R.string.new_update_available_intro_optional_button_update
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    testTag = NEW_AVAILABLE_UPDATE_INTRO_SCREEN_BUTTON_UPDATE_TEST_TAG
                )
                // Adds one baseUnit of space between the two stacked buttons, which only the
                // optional variant has.
                Spacer(modifier = Modifier.height(baseUnit))
                // Cancel records its click and then closes, the same tracking-first order that
                // primaryAction uses.
                LorsatorOutlinedButton(
                    onClick = {
                        newAvailableUpdateIntroViewModel.trackClickCancelButton()
                        onCloseClick.invoke()
                    },
                    text = configurableTexts.getString(
                        context = localContext,
                        stringId = R.string.new_update_available_intro_optional_button_cancel
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    testTag = NEW_AVAILABLE_UPDATE_INTRO_SCREEN_BUTTON_CLOSE_TEST_TAG
                )
            }
        },
        title = title,
        onBackPressed = onCloseClick,
        modifier = modifier
    )
    // Page-load tracking sits inside ComponentUtils.OnInit instead of the composable body, which
    // Compose may run again on every recomposition.
    ComponentUtils.OnInit {
        newAvailableUpdateIntroViewModel.trackPageLoad()
    }
}

/**
 * Base tag that is passed together with the mandatory flag to ComponentUtils.buildTestTag; the two
 * button tags below are used exactly as written.
 */
internal const val NEW_AVAILABLE_UPDATE_INTRO_SCREEN_TEST_TAG = "NewAvailableUpdateIntroScreenComponent"
internal const val NEW_AVAILABLE_UPDATE_INTRO_SCREEN_BUTTON_UPDATE_TEST_TAG =
    "NewAvailableUpdateIntroScreenButtonUpdate"
internal const val NEW_AVAILABLE_UPDATE_INTRO_SCREEN_BUTTON_CLOSE_TEST_TAG =
    "NewAvailableUpdateIntroScreenButtonClose"
