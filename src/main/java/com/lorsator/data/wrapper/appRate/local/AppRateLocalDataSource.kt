/*
 * Stored active count and last prompt time in epoch millis, read and written by the app-rate
 * repository.
 */
package com.lorsator.data.wrapper.appRate.local

interface AppRateLocalDataSource {
    var timesAppIsActive: Int
    var latestTimestamp: Long
}
