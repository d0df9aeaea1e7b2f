/*
 * Ties the tracking session to a lifecycle. On resume it starts or resumes the repository session,
 * and on pause it pauses the session. Each call runs in a coroutine on the given scope and
 * dispatcher.
 */
package com.lorsator.tracking

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TrackingProcessObserver(
    private val coroutineScope: CoroutineScope,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val trackingRepository: TrackingRepository
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // A new coroutine runs the suspend call, so the lifecycle callback returns without waiting
        // for it.
        coroutineScope.launch(coroutineDispatcher) {
            trackingRepository.resumeOrStartSession()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        coroutineScope.launch(coroutineDispatcher) { trackingRepository.pauseSession() }
    }
}
