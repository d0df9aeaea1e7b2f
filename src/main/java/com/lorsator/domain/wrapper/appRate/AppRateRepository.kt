package com.lorsator.domain.wrapper.appRate

/**
 * After markAppRateAsPrompted, shouldAppRateBePrompted should no longer allow the dialog.
 */
interface AppRateRepository {

    /**
     * Increases the amount of the usages of the app
     */
    suspend fun increaseTimesAppIsActive()

    /**
     * Marks the app rating as prompted, so the app rate dialog is no longer shown.
     */
    suspend fun markAppRateAsPrompted()

    /**
     * Defines if the app rating dialog should be displayed or not
     */
    suspend fun shouldAppRateBePrompted(): Boolean
}
