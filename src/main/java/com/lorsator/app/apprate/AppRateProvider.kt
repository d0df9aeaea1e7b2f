/*
 * Suspend-based contract for counting app activity and deciding and recording rating prompts.
 */
package com.lorsator.app.apprate

interface AppRateProvider {
    suspend fun increaseTimesAppIsActive()
    suspend fun shouldAppRateBePrompted(): Boolean
    suspend fun markAppRateAsPrompted()
}
