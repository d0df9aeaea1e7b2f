/*
 * Repository that passes tracking-id reads and writes straight to the local data source, with no
 * caching or transformation, so it follows that source's rules, including its write-once
 * behaviour.
 */
package com.lorsator.data.wrapper.tracking

import com.lorsator.data.wrapper.tracking.local.TrackingLocalDataSource
import com.lorsator.domain.wrapper.tracking.TrackingRepository
import kotlinx.coroutines.flow.Flow

class TrackingRepositoryImpl(
    private val trackingLocalDataSource: TrackingLocalDataSource
) : TrackingRepository {
    override fun getOriginalTrackingIdAsFlow(): Flow<String> {
        return trackingLocalDataSource.getOriginalTrackingIdAsFlow()
    }

    override suspend fun setOriginalTrackingId(trackingId: String) {
        trackingLocalDataSource.setOriginalTrackingId(trackingId = trackingId)
    }
}
