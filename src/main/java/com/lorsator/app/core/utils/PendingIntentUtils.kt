/*
 * Adds FLAG_IMMUTABLE to PendingIntent flags on API 23 and above; older versions get the flags
 * unchanged.
 */
package com.lorsator.app.core.utils

import android.app.PendingIntent
import android.os.Build

object PendingIntentUtils {

    fun immutableFlags(flags: Int): Int = if (Build.VERSION.SDK_INT >= 23) {
        flags or PendingIntent.FLAG_IMMUTABLE
    } else {
        flags
    }
}
