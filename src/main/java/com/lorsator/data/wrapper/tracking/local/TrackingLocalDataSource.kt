/*
 * Contract for observing and setting the locally stored original tracking id.
 */
package com.lorsator.data.wrapper.tracking.local

import kotlinx.coroutines.flow.Flow

interface TrackingLocalDataSource {

    fun getOriginalTrackingIdAsFlow(): Flow<String>

    suspend fun setOriginalTrackingId(trackingId: String)
}
