/*
 * Connects the app to the PribeLix SDK singleton, reading and writing the device token and
 * tracking id directly on the SDK. Incoming Firebase messages must pass a permission gate and a
 * payload check before the SDK displays them. Interstitials are launched toward
 * OLInterstitialActivity, and events are forwarded to the SDK unchanged. The original tracking id
 * is built from the SDK's current values and stored through a use case, and the stored value can
 * be observed as a flow.
 */
package com.lorsator.app.pribelix

import android.Manifest
import android.app.Activity
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.lorsator.app.pribelix.interstitials.OLInterstitialActivity
import com.lorsator.app.security.PermissionManager
import com.lorsator.domain.core.models.Result
import com.lorsator.domain.wrapper.tracking.usecases.GetOriginalTrackingIdReactiveUseCase
import com.lorsator.domain.wrapper.tracking.usecases.SetOriginalTrackingIdAsyncUseCase
import com.pribelix.android.sdk.PribeLix
import com.pribelix.android.sdk.content.interstitial.Placement
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

/**
 * Wraps the PribeLix SDK singleton. Every member reads or writes the SDK's shared state rather
 * than keeping its own.
 */
class PribeLixProviderImpl(
    private val getOriginalTrackingIdReactiveUseCase: GetOriginalTrackingIdReactiveUseCase,
    private val setOriginalTrackingIdAsyncUseCase: SetOriginalTrackingIdAsyncUseCase,
    private val permissionManager: PermissionManager
) : PribeLixProvider {

    /**
     * Reading returns the SDK's current token. Assigning null is ignored, and a non-null value
     * registers the device with the SDK instead of only storing it.
     */
    override var deviceToken: String?
        get() = PribeLix.getInstance().deviceToken
        set(value) {
            value?.let {
                PribeLix.getInstance().registerDeviceWithToken(it, null)
            }
        }

    /**
     * Asks only when the permission is not already held. Both callbacks are empty, so the outcome
     * is seen later through hasPermission, as displayNotification does.
     */
    override fun askForNotificationsPermission(activity: Activity) {
        val permission = Manifest.permission.POST_NOTIFICATIONS
        if (!permissionManager.hasPermission(permission)) {
            permissionManager.requestPermissions(arrayOf(permission), object: PermissionManager.PermissionListener {
                override fun onPermissionGranted() {
                    // Do nothing
                }

                override fun onPermissionDenied(deniedPermissionsResponses: List<PermissionManager.DeniedPermissionResponse>) {
                    // Do nothing
                }
            })
        }
    }

    /**
     * The permission check runs before the payload check, so without the permission every message
     * is dropped, valid or not.
     */
    override fun displayNotification(message: RemoteMessage) {
        // We need to check for permissions first
        if (!permissionManager.hasPermission(Manifest.permission.POST_NOTIFICATIONS)) {
            Timber.d(LOG_MESSAGE, "User has not granted notifications permission, skipping...")
            return
        }

        // Always check
        if (!isValidNotification(message)) {
            Timber.w(LOG_MESSAGE, "Trying to show a non-OL notification, skipping... ${message.data}")
            return
        }

        // If all is ok, display...
        PribeLix.getInstance().displayFirebaseNotification(message)
    }

    /**
     * A message counts as valid only when its data map contains the SDK's phash key. The rest of
     * the payload is not inspected.
     */
    override fun isValidNotification(message: RemoteMessage): Boolean {
        // Check for the "p" property in order to ensure the notification is actually coming from OL
        return message.data.containsKey(PribeLix.PUSH_INTENT_EXTRAS_PHASH_KEY)
    }

    override var trackingId: String
        get() = PribeLix.getInstance().trackingId
        set(value) {
            PribeLix.getInstance().setTrackingID(value)
        }

    /**
     * Each read calls the use case again and returns a fresh flow of the value written by
     * saveOriginalTrackingId.
     */
    override val originalTrackingIdAsFlow: Flow<Result<String>>
        get() = getOriginalTrackingIdReactiveUseCase.execute(Unit)

    override fun registerEvent(eventType: String, eventLabel: String?) {
        PribeLix.getInstance().registerEvent(eventType, eventLabel)
    }

    override fun registerEvent(eventType: String, eventLabel: String?, eventPhash: String?) {
        PribeLix.getInstance().registerEvent(eventType, eventLabel, eventPhash)
    }

    /**
     * Joins the SDK's current tracking id and app key with an underscore, e.g. id "abc" and key
     * "k1" give "abc_k1". Calling this after assigning trackingId stores the new id.
     */
    override suspend fun saveOriginalTrackingId() {
        val trackingId = PribeLix.getInstance().trackingId
        val appKey = PribeLix.getInstance().appKey
        setOriginalTrackingIdAsyncUseCase.execute(
            SetOriginalTrackingIdAsyncUseCase.Params(
                "${trackingId}_$appKey"
            )
        )
    }

    /**
     * Only the target class is set here. OLInterstitialActivity reads htmlContent and pHash extras
     * and sets up nothing when either is absent.
     */
    override fun displayInterstitial(placement: Placement, activity: Activity) {
        val intent = Intent(activity, OLInterstitialActivity::class.java)
        PribeLix.getInstance().displayInterstitial(placement, intent, activity)
    }

    override fun trackNotificationOpen(intent: Intent) {
        PribeLix.getInstance().trackNotificationOpen(intent)
    }

    companion object {
        /**
         * Used as a Timber format string, where the message passed after it fills the %s.
         */
        private const val LOG_MESSAGE = "PribeLixProviderImpl - %s"
    }

}
