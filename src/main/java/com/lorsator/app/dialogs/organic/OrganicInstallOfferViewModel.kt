/*
 * Backs the organic install offer dialog. It keeps the injected offer content, logs the page view
 * when it is constructed, and offers a separate tracking call for each button, so the screen
 * decides when each click is recorded. Redeeming sends the main button's link to the web navigator
 * as a local path. The server URL lookup runs the use case on the IO dispatcher.
 */
package com.lorsator.app.dialogs.organic

import androidx.lifecycle.ViewModel
import com.lorsator.app.core.providers.CoroutinesDispatcherProvider
import com.lorsator.app.dialogs.organic.models.OrganicInstallOfferContent
import com.lorsator.app.navigation.web.WebNavigationDirection
import com.lorsator.app.navigation.web.WebNavigator
import com.lorsator.domain.wrapper.configuration.usecases.GetCurrentServerUrlAsyncUseCase
import com.lorsator.tracking.Tracking
import kotlinx.coroutines.withContext

class OrganicInstallOfferViewModel(
    val organicInstallOfferContent: OrganicInstallOfferContent,
    private val getCurrentServerUrlAsyncUseCase: GetCurrentServerUrlAsyncUseCase,
    private val webNavigator: WebNavigator,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
    private val tracking: Tracking,
) : ViewModel() {

    init {
        // The init block runs once per ViewModel instance, and a ViewModel outlives configuration
        // changes, so rotating the screen does not log the page view again.
        tracking.trackEvent(ORGANIC_INSTALL_OFFER_PAGE_VIEW_EVENT)
    }

    /**
     * This must be called from a coroutine. The blocking use case call moves to the IO dispatcher,
     * and the result comes back to the caller's context.
     */
    suspend fun getServerUrl(): String? =
        withContext(coroutinesDispatcherProvider.io) {
            // Gives the success value, or null when the use case did not succeed.
            getCurrentServerUrlAsyncUseCase.execute(Unit).peekSuccessOrNull()
        }

    fun redeemOffer() {
        // This records no click, so the main-button click event is logged only when
        // trackButtonMainClick is called separately.
        webNavigator.navigateTo(
            WebNavigationDirection.LocalPath(organicInstallOfferContent.buttonMain.link)
        )
    }

    fun trackButtonCloseClick() {
        tracking.trackEvent(ORGANIC_INSTALL_OFFER_CLICK_CROSS_BUTTON_EVENT)
    }

    fun trackButtonMainClick() {
        tracking.trackEvent(ORGANIC_INSTALL_OFFER_CLICK_MAIN_BUTTON_EVENT)
    }

    fun trackButtonSecondaryClick() {
        tracking.trackEvent(ORGANIC_INSTALL_OFFER_CLICK_SECONDARY_BUTTON_EVENT)
    }
}
