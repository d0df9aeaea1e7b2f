/*
 * SharedPreferences-backed store for the app-rate counter and last prompt time, kept in a private
 * preference file.
 */
package com.lorsator.data.wrapper.appRate.local

import android.content.Context
import android.content.SharedPreferences

class AppRateLocalDataSourceImpl(context: Context) : AppRateLocalDataSource {

    private val appRatePreferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

    /**
     * Reads default to 0, which the repository treats as never prompted. apply() updates memory at
     * once and writes to disk in the background.
     */
    override var latestTimestamp: Long
        get() =
            appRatePreferences.getLong(KEY_COUNTER_TIME, 0)
        set(timestamp) =
            appRatePreferences.edit().putLong(KEY_COUNTER_TIME, timestamp).apply()

    override var timesAppIsActive: Int
        get() =
            appRatePreferences.getInt(KEY_TIMES_APP_ACTIVE, 0)
        set(times) =
            appRatePreferences.edit().putInt(KEY_TIMES_APP_ACTIVE, times).apply()

    companion object {
        const val PREFERENCE_NAME = "RateAppPreferences"
        const val KEY_COUNTER_TIME = "keyCounterTime"
        const val KEY_TIMES_APP_ACTIVE = "keyTimesAppActive"
    }
}
