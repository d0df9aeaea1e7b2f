/*
 * An Android service that receives Firebase Cloud Messaging callbacks and hands each message and
 * new token to the FirebaseMessagingProvider it gets from Koin.
 */
package com.lorsator.app.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

class FirebaseMessagingServiceImpl : FirebaseMessagingService(), KoinComponent {

    /**
     * Resolved from Koin lazily, on first use, not when the service is constructed.
     */
    private val firebaseMessagingProvider: FirebaseMessagingProvider by inject()

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        firebaseMessagingProvider.onMessageReceived(message)
    }

    override fun onNewToken(token: String) {
        firebaseMessagingProvider.onNewToken(token)
    }
}
