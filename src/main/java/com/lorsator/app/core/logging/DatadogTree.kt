/*
 * Forwards Timber log calls to a Datadog Logger, passing priority, message and throwable but
 * dropping the tag. Debug-priority messages are filtered out before they reach it.
 */
package com.lorsator.app.core.logging

import android.util.Log
import com.datadog.android.log.Logger
import timber.log.Timber

class DatadogTree(val logger: Logger): Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        logger.log(priority, message, t)
    }

    // Debug messages are not forwarded to Datadog
    override fun isLoggable(tag: String?, priority: Int): Boolean = priority != Log.DEBUG
}
