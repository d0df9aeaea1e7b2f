/*
 * Reports the update-permission screen's page load and its cancel and grant clicks by passing the
 * matching prebuilt event to the injected Tracking. The factory returned by create() builds the
 * ViewModel and takes Tracking from LorsatorUpdateManager's component.
 */
package com.lorsator.update.ui.permission

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.lorsator.tracking.Tracking
import com.lorsator.update.LorsatorUpdateManager

internal class NewAvailableUpdatePermissionViewModel(
    private val tracking: Tracking
): ViewModel() {
    /**
     * Each call sends one event. The ViewModel holds no state, so repeated calls send repeated
     * events.
     */
    fun trackClickCancelButton() {
        tracking.trackEvent(NewAvailableUpdatePermissionTracking.clickCancel)
    }

    fun trackClickGrantButton() {
        tracking.trackEvent(NewAvailableUpdatePermissionTracking.clickGrant)
    }

    fun trackPageLoad() {
        tracking.trackEvent(NewAvailableUpdatePermissionTracking.pageLoad)
    }

    companion object {
        /**
         * The initializer runs only when the ViewModel is first requested, not when create() is
         * called. LorsatorUpdateManager.instance must already be set up by then.
         */
        fun create(): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    // Tracking is read once, when the ViewModel is built. A ViewModel kept across
                    // configuration changes goes on using this same instance.
                    val lorsatorUpdateComponent = LorsatorUpdateManager.instance.lorsatorUpdateComponent
                    NewAvailableUpdatePermissionViewModel(lorsatorUpdateComponent.tracking)
                }
            }
        }
    }
}
