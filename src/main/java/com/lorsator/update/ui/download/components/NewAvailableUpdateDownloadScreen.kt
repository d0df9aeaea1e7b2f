/*
 * Renders the update download screen: a template with a remotely configurable title and message, a
 * progress bar fed by the view model's uiState, and a cancel button. Cancelling, by button or by
 * back press, stops the download through the view model before navigating back. When the collected
 * status turns COMPLETED, the downloaded file's Uri is handed to onDownloadComplete. The download
 * itself and page-load tracking are started from an OnInit block.
 */
package com.lorsator.update.ui.download.components

import android.net.Uri
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.net.toUri
import com.lorsator.download.domain.models.DownloadStatus
import com.lorsator.download.domain.models.ext.status
import com.lorsator.remote.config.text.ConfigurableTextManager
import com.lorsator.remote.config.text.getString
import com.lorsator.ui.compose.components.ComponentUtils
import com.lorsator.ui.compose.components.button.LorsatorOutlinedButton
import com.lorsator.ui.compose.theme.baseUnit
import com.lorsator.update.NewAvailableUpdateRemoteConstants
import com.lorsator.update.R
import com.lorsator.update.ui.components.NewAvailableUpdateProgress
import com.lorsator.update.ui.components.NewAvailableUpdateTemplate
import com.lorsator.update.ui.download.NewAvailableUpdateDownloadViewModel

/**
 * Test tags let UI tests find the screen root and its cancel button.
 */
const val NEW_AVAILABLE_UPDATE_DOWNLOAD_SCREEN_TEST_TAG = "NewAvailableUpdateDownloadScreenComponent"
const val NEW_AVAILABLE_UPDATE_DOWNLOAD_SCREEN_BUTTON_CANCEL = "NewAvailableUpdateDownloadScreenButtonCancel"

@Composable
fun NewAvailableUpdateDownloadScreen(
    configurableTextManager: ConfigurableTextManager,
    newAvailableUpdateDownloadViewModel: NewAvailableUpdateDownloadViewModel,
    onBackPressed: () -> Unit,
    onDownloadComplete: (Uri) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Keyed on nothing, so the texts are looked up once and kept across recompositions.
    val remoteTextConfig = remember {
        configurableTextManager.getConfigurableTexts(
            NewAvailableUpdateRemoteConstants.Localization.Download
        )
    }
    // Each new uiState value triggers recomposition of the progress bar and the completion check
    // below.
    val state by newAvailableUpdateDownloadViewModel.uiState.collectAsState()

    // Shared by the back handler and the cancel button, so both stop the download before leaving;
    // the button also tracks its click first.
    val cancelAndGoBackAction = {
        newAvailableUpdateDownloadViewModel.cancel()
        onBackPressed()
    }

    // The title is also used to build the image content description.
    val title =
        remoteTextConfig.getString(context, R.string.new_update_available_download_title)
    // The bottom slot shows 0 of 0 bytes while downloadInfo is null.
    NewAvailableUpdateTemplate(
        imageContentDescription =
        stringResource(R.string.global_content_description_icon, title),
        imageResId = R.drawable.ic_new_available_update_download,
        message =
        remoteTextConfig.getString(context, R.string.new_update_available_download_message),
        title = title,
        onBackPressed = cancelAndGoBackAction,
        modifier = modifier,
        testTag = NEW_AVAILABLE_UPDATE_DOWNLOAD_SCREEN_TEST_TAG,
        bottom = {
            val download = state.downloadInfo
            NewAvailableUpdateProgress(
                modifier = Modifier.padding(horizontal = baseUnit * 2),
                downloadedSize = download?.downloadedSize ?: 0,
                totalSize = download?.fileSize ?: 0
            )

            Spacer(modifier = Modifier.height(baseUnit * 2))

            LorsatorOutlinedButton(
                modifier = Modifier.fillMaxWidth(),
                text =
                remoteTextConfig.getString(
                    context,
                    R.string.new_update_available_download_button_cancel
                ),
                onClick = {
                    newAvailableUpdateDownloadViewModel.trackClickCancelButton()
                    cancelAndGoBackAction()
                },
                testTag = NEW_AVAILABLE_UPDATE_DOWNLOAD_SCREEN_BUTTON_CANCEL
            )
        }
    )

    val downloadInfo = state.downloadInfo
    val downloadStatus = downloadInfo.status
    // Keyed on the status, so the callback fires when the status becomes COMPLETED rather than on
    // every progress update; a completed download must carry downloadInfo with a non-null fileUri.
    LaunchedEffect(downloadStatus) {
        if (downloadStatus == DownloadStatus.COMPLETED) {
            onDownloadComplete(downloadInfo!!.fileUri!!.toUri())
        }
    }

    // Through ComponentUtils.OnInit, starts the download and then records the page load.
    ComponentUtils.OnInit {
        newAvailableUpdateDownloadViewModel.download()
        newAvailableUpdateDownloadViewModel.trackPageLoad()
    }
}
