/*
 * Forwards activity lifecycle transitions to a LoggingProvider as a pair of class name and
 * Lifecycle.Event, so the provider can build a running history of screens. Create, start, resume,
 * pause, stop and destroy each map to the matching event, and saving instance state is ignored.
 * Equality and hash code depend only on the wrapped provider.
 */
package com.lorsator.app.logging

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle

internal class LoggingActivityLifecycleCallbacks(
    private val loggingProvider: LoggingProvider,
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // canonicalName is null for anonymous or local activity classes, so the tag passed on here
        // can be null.
        loggingProvider.setLifecycleEvent(activity.javaClass.canonicalName, Lifecycle.Event.ON_CREATE)
    }

    override fun onActivityStarted(activity: Activity) {
        loggingProvider.setLifecycleEvent(activity.javaClass.canonicalName, Lifecycle.Event.ON_START)
    }

    override fun onActivityResumed(activity: Activity) {
        loggingProvider.setLifecycleEvent(activity.javaClass.canonicalName, Lifecycle.Event.ON_RESUME)
    }

    override fun onActivityPaused(activity: Activity) {
        loggingProvider.setLifecycleEvent(activity.javaClass.canonicalName, Lifecycle.Event.ON_PAUSE)
    }

    override fun onActivityStopped(activity: Activity) {
        loggingProvider.setLifecycleEvent(activity.javaClass.canonicalName, Lifecycle.Event.ON_STOP)
    }

    override fun onActivitySaveInstanceState(activity: Activity, savedInstanceState: Bundle) {
        // Not needed - just ignore
    }

    override fun onActivityDestroyed(activity: Activity) {
        loggingProvider.setLifecycleEvent(activity.javaClass.canonicalName, Lifecycle.Event.ON_DESTROY)
    }

    /**
     * Instances are equal when they wrap the same [LoggingProvider].
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes makes a subclass instance unequal. A null other also stops
        // here, because other?.javaClass is then null.
        if (javaClass != other?.javaClass) return false

        other as LoggingActivityLifecycleCallbacks

        if (loggingProvider != other.loggingProvider) return false

        return true
    }

    /**
     * Matches equals, which compares nothing but loggingProvider.
     */
    override fun hashCode(): Int {
        return loggingProvider.hashCode()
    }
}
