/*
 * Drives the update-download screen. download() collects a reactive download flow for appLink and
 * rewrites the state on each emission. cancel() stops the download identified by the latest state.
 * The track methods send fixed events. The screen reads uiState, and cancel() has an effect only
 * after download() has produced a state with download info; the companion factory builds the
 * ViewModel from the update manager's shared component.
 */
package com.lorsator.update.ui.download

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.lorsator.download.domain.usecases.CancelDownloadUseCase
import com.lorsator.download.domain.usecases.DownloadFileReactiveUseCase
import com.lorsator.tracking.Tracking
import com.lorsator.update.LorsatorUpdateManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class NewAvailableUpdateDownloadViewModel(
    private val appLink: String,
    private val cancelDownloadUseCase: CancelDownloadUseCase,
    private val downloadFileReactiveUseCase: DownloadFileReactiveUseCase,
    private val tracking: Tracking,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {
    val _uiState: MutableStateFlow<NewAvailableUpdateDownloadUiState> =
        MutableStateFlow(NewAvailableUpdateDownloadUiState())

    val uiState: StateFlow<NewAvailableUpdateDownloadUiState> =
        _uiState

    /**
     * Each call starts another collection in viewModelScope, which ends when the ViewModel is
     * cleared; flowOn moves the use case flow and the state update onto coroutineDispatcher.
     */
    fun download() {
        downloadFileReactiveUseCase.invoke(
            DownloadFileReactiveUseCase.Params(
                appLink
            )
        ).onEach { downloadInfoResult ->
            _uiState.update {
                // Built fresh from this emission alone, so a failure result clears earlier
                // download info rather than keeping it.
                NewAvailableUpdateDownloadUiState(
                    downloadInfo = downloadInfoResult.peekSuccessOrNull(),
                    error = downloadInfoResult.peekFailureOrNull()
                )
            }
        }.flowOn(coroutineDispatcher)
            .launchIn(
                scope = viewModelScope
            )
    }

    fun cancel() {
        // Does nothing when the state holds no download info yet, for example before the first
        // success or after a failure emission.
        uiState.value.downloadInfo?.let { downloadInfo ->
            cancelDownloadUseCase.invoke(
                params = CancelDownloadUseCase.Params(
                    downloadId = downloadInfo.id
                )
            )
        }
    }

    fun trackPageLoad() {
        tracking.trackEvent(
            NewAvailableUpdateDownloadTracking.pageLoad
        )
    }

    fun trackClickCancelButton() {
        tracking.trackEvent(NewAvailableUpdateDownloadTracking.clickCancel)
    }

    companion object {
        fun create(
            appLink: String
        ): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // Read when the factory creates the ViewModel, not when create is called.
                val component = LorsatorUpdateManager.instance.lorsatorUpdateComponent
                NewAvailableUpdateDownloadViewModel(
                    appLink = appLink,
                    cancelDownloadUseCase = component.cancelDownloadUseCase,
                    downloadFileReactiveUseCase = component.downloadFileReactiveUseCase,
                    tracking = component.tracking
                )
            }
        }
    }
}
