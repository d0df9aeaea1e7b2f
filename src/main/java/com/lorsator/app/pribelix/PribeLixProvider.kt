/*
 * Declares the app's access to the PribeLix SDK: device token and tracking ID state, interstitial
 * display for a Placement, push notification permission, display, validation and open tracking,
 * and event registration.
 */
package com.lorsator.app.pribelix

import android.app.Activity
import android.content.Intent

import com.google.firebase.messaging.RemoteMessage
import com.lorsator.domain.core.models.Result
import com.pribelix.android.sdk.content.interstitial.Placement

import kotlinx.coroutines.flow.Flow

interface PribeLixProvider {
    var deviceToken: String?
    var trackingId: String
    val originalTrackingIdAsFlow: Flow<Result<String>>

    fun displayInterstitial(placement: Placement, activity: Activity)

    fun askForNotificationsPermission(activity: Activity)
    fun displayNotification(message: RemoteMessage)
    fun isValidNotification(message: RemoteMessage): Boolean
    fun trackNotificationOpen(intent: Intent)
    fun registerEvent(eventType: String, eventLabel: String?)
    /**
     * Same as the two-argument overload, but also passes an eventPhash value.
     */
    fun registerEvent(eventType: String, eventLabel: String?, eventPhash: String?)

    /**
     * This is a suspend function, so callers must run it from a coroutine.
     */
    suspend fun saveOriginalTrackingId()
}
