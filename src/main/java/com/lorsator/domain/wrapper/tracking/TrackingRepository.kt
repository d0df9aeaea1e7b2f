package com.lorsator.domain.wrapper.tracking

import kotlinx.coroutines.flow.Flow

/**
 * Stores the original tracking id and exposes its changes as a flow.
 */
interface TrackingRepository {

    /**
     * Returns the original tracking id as a flow.
     */
    fun getOriginalTrackingIdAsFlow(): Flow<String>

    /**
     * Sets a new original tracking id.
     */
    suspend fun setOriginalTrackingId(trackingId: String)
}
