/*
 * Handles forwarded push callbacks. A message is shown through PribeLixProvider only when the
 * notification permission is granted and the message passes its check, and each non-blank new
 * token goes to both PribeLixProvider and AdjustProvider.
 */
package com.lorsator.app.firebase

import android.Manifest

import com.google.firebase.messaging.RemoteMessage
import com.lorsator.app.adjust.AdjustProvider
import com.lorsator.app.pribelix.PribeLixProvider
import com.lorsator.app.security.PermissionManager

import timber.log.Timber

class FirebaseMessagingProviderImpl(
    private val adjustProvider: AdjustProvider,
    private val pribeLixProvider: PribeLixProvider,
    private val permissionManager: PermissionManager,
) : FirebaseMessagingProvider {

    override fun onMessageReceived(message: RemoteMessage) {
        // The permission check comes first, so without POST_NOTIFICATIONS a message is neither
        // validated nor displayed.
        if (!permissionManager.hasPermission(Manifest.permission.POST_NOTIFICATIONS)) {
            Timber.d(LOG_MESSAGE, "User has not granted notifications permission, skipping...")
            return
        }
        // Only messages accepted by PribeLixProvider are displayed. The others are logged with
        // their data.
        if (pribeLixProvider.isValidNotification(message)) {
            pribeLixProvider.displayNotification(message)
        } else {
            Timber.d(LOG_MESSAGE, "Invalid notification ${message.data}")
        }
    }

    override fun onNewToken(token: String) {
        // A blank token is ignored. Otherwise PribeLixProvider and AdjustProvider get the same
        // token.
        token.takeIf { it.isNotBlank() }?.let {
            pribeLixProvider.deviceToken = token
            adjustProvider.setPushToken(it)
        }
    }

    companion object {
        /**
         * A format with one %s, which each log call fills with its own text.
         */
        private const val LOG_MESSAGE = "FirebaseMessagingProviderImpl - %s"
    }
}
