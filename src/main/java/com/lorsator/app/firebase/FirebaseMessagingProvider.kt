/*
 * Receives the push messages and new tokens that the messaging service forwards.
 */
package com.lorsator.app.firebase

import com.google.firebase.messaging.RemoteMessage

interface FirebaseMessagingProvider {
    fun onMessageReceived(message: RemoteMessage)
    fun onNewToken(token: String)
}
