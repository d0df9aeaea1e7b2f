/*
 * Holds the mandatory flag for the update intro screen and sends its page-load and button-click
 * events to the shared tracking service. The events are built once per ViewModel instance.
 */
package com.lorsator.update.ui.intro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.lorsator.tracking.Tracking
import com.lorsator.update.LorsatorUpdateManager

internal class NewAvailableUpdateIntroViewModel(
    val isUpdateMandatory: Boolean,
    private val tracking: Tracking
) : ViewModel() {
    /**
     * Built once when the ViewModel is constructed, so every tracking call sends the same event
     * objects for as long as this ViewModel lives.
     */
    private val newAvailableUpdateIntroTracking = NewAvailableUpdateIntroTracking(isUpdateMandatory)

    fun trackClickCancelButton() =
        tracking.trackEvent(trackingEvent = newAvailableUpdateIntroTracking.clickCancel)

    fun trackClickUpdateButton() =
        tracking.trackEvent(trackingEvent = newAvailableUpdateIntroTracking.clickUpdate)

    fun trackPageLoad() =
        tracking.trackEvent(trackingEvent = newAvailableUpdateIntroTracking.pageLoad)

    internal companion object {
        // A factory is needed because the constructor takes arguments. Tracking is read from
        // LorsatorUpdateManager.instance when the ViewModel is first created, so the manager must
        // be ready by then.
        fun create(isUpdateMandatory: Boolean): ViewModelProvider.Factory {
            return viewModelFactory {
                // The initializer runs only when the owner holds no stored instance of this
                // ViewModel yet; later lookups return that stored instance, so a different
                // isUpdateMandatory passed afterwards does not reach it.
                initializer {
                    NewAvailableUpdateIntroViewModel(
                        isUpdateMandatory = isUpdateMandatory,
                        tracking = LorsatorUpdateManager.instance.lorsatorUpdateComponent.tracking
                    )
                }
            }
        }
    }
}
