/*
 * Sends analytics events and user properties to Firebase Analytics. It adds the PribeLix tracking
 * id to every event as player_id and, when the event has revenue, adds the amount as value and the
 * currency code as currency.
 */
package com.lorsator.app.firebase

import android.content.Context

import androidx.core.os.bundleOf

import com.google.firebase.analytics.FirebaseAnalytics
import com.lorsator.app.analytics.AnalyticsEvent
import com.lorsator.app.analytics.AnalyticsProvider
import com.lorsator.app.pribelix.PribeLixProvider

class FirebaseAnalyticsProvider(
    context: Context,
    private val pribeLixProvider: PribeLixProvider
) : AnalyticsProvider {
    /**
     * Resolved once, when the provider is built.
     */
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun send(analyticsEvent: AnalyticsEvent) {
        val eventName = analyticsEvent.name
        val trackingId = pribeLixProvider.trackingId
        val parameters = bundleOf(*analyticsEvent.params.toTypedArray()).apply {
            // This is put after the event's params, so it overwrites any param that is also named
            // player_id; revenue likewise overwrites VALUE and CURRENCY.
            putString(TRACKING_INFO_KEY_PLAYER_ID, trackingId)
        }
        analyticsEvent.revenue?.run {
            parameters.putDouble(FirebaseAnalytics.Param.VALUE, amount)
            parameters.putString(FirebaseAnalytics.Param.CURRENCY, currencyCode)
        }
        firebaseAnalytics.logEvent(eventName, parameters)
    }

    override fun setUserProperty(key: String, value: String) {
        firebaseAnalytics.setUserProperty(key, value)
    }

    companion object {
        const val TRACKING_INFO_KEY_PLAYER_ID = "player_id"
    }
}
