/*
 * Contract for Adjust attribution and tracking: attribution arrives as one-shot Event wrappers
 * through LiveData, while events, push tokens and opened URLs are forwarded to the SDK.
 */
package com.lorsator.app.adjust

import androidx.lifecycle.LiveData

import com.adjust.sdk.AdjustAttribution
import com.lorsator.app.core.models.Event
import com.lorsator.app.web.models.LorsatorWebEvent

interface AdjustProvider {
    val attributionLiveData: LiveData<Event<AdjustAttribution>>
    val attributionParams: Map<String, String>
    fun sendEvent(lorsatorWebEvent: LorsatorWebEvent)
    fun setPushToken(token: String)
    fun appWillOpenUrl(url: String)
}
